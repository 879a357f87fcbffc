// Stand-in for the host program's EventNotificationService.
package com.ur.util.event;

public class EventNotificationService {
}
