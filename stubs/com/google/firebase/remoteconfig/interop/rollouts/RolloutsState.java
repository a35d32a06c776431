// Stand-in for the Firebase Remote Config rollouts interop: the rollouts state type (there are no rollouts without a server).
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class RolloutsState {
}
