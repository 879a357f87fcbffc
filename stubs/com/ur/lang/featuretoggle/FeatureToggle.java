// Stand-in for the host program's FeatureToggle.
package com.ur.lang.featuretoggle;

public class FeatureToggle {
}
