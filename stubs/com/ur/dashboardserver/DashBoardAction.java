// Stand-in for the host program's DashBoardAction.
package com.ur.dashboardserver;

public class DashBoardAction {
}
