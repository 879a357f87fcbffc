// Stand-in for the host program's IOService.
package com.ur.polyscope.pin.service;

public class IOService {
}
