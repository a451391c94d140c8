// Stands in for an AppLovin SDK player-UI internal; ads never fill, so nothing plays.
package com.applovin.exoplayer2.ui;

public class b_2 {
    public static void b(b_2 view) {
    }
}
