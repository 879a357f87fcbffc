// Stand-in for the host program's EventManager.
package com.ur.util.event;

public class EventManager {
}
