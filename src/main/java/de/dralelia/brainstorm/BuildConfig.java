package de.dralelia.brainstorm;

public final class BuildConfig {
}
