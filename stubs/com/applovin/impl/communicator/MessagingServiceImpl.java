// Stands in for the AppLovin SDK's messaging service; no SDK runs, so messages go nowhere.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static void c(AppLovinCommunicatorMessage message) {
    }
}
