// Stand-in for Crashlytics (a Fabric kit), which these machines cannot reach: nothing is reported.
package com.crashlytics.android;

public class Crashlytics {
}
