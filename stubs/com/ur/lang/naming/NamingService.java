// Stand-in for the host program's NamingService.
package com.ur.lang.naming;

public class NamingService {
}
