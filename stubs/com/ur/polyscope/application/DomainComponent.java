// Stand-in for the host program's DomainComponent.
package com.ur.polyscope.application;

public class DomainComponent {
}
