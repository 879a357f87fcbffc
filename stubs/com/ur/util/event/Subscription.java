// Stand-in for the host program's Subscription.
package com.ur.util.event;

public class Subscription {
}
