// Stand-in for Fabric (io.fabric.sdk.android), which these machines cannot reach: a kit reports nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
