package de.dralelia.brainstorm;

import androidx.databinding.BindingBuildInfo;

/**
 * Dummy class used as a hook for Data Binding code generation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
