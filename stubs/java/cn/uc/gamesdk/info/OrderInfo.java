/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only what the plug-in calls. */
package cn.uc.gamesdk.info;

/** What the pay callback hands back; the plug-in reads none of it. */
public class OrderInfo {
}
