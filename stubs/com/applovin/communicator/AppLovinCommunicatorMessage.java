// Stands in for the AppLovin SDK's communicator message; type only.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
