/*
 * Base activity that connects SplashActivity to Hilt's activity component. A context-available
 * listener injects the activity once, and a lazily built ActivityComponentManager supplies the
 * component that injection uses. The default view-model factory is wrapped so that Hilt view
 * models can be created. onCreate gives the component manager's saved-state holder this activity's
 * creation extras, and onDestroy clears them again, so the holder keeps them no longer than the
 * activity lives.
 */
package de.dralelia.brainstorm.ui.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by activityComponentManager. It is volatile so that the unlocked null
     * check in that method sees a fully published instance.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both constructors share this flag. It stops member injection from running twice if the
     * context-available callback fires again.
     */
    public boolean injected = false;

    public Hilt_SplashActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                // ComponentActivity dispatches context-available listeners during its onCreate, so
                // injected fields are ready once super.onCreate returns.
                if (!injected) {
                    injected = true;
                    ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) Hilt_SplashActivity.this);
                }
            }
        });
    }

    public Hilt_SplashActivity(int contentLayoutId) {
        // The splash layout is always used, whatever id is passed.
        super(2131558455);
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) Hilt_SplashActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock on the common path, and the inner
     * check stops two threads that both saw null from building two managers.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's own factory is kept as the fallback inside HiltViewModelFactory. The
        // other two arguments come from the entry point reached through this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is skipped when the application is not a Hilt component holder; the holder then stays
        // unset and clearing it in onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            // The manager fills the saved-state holder with this activity's creation extras only
            // when it has none yet.
            componentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing here means the holder no longer refers to this activity's creation
        // extras after destruction.
        if (componentManager != null) {
            componentManager.clearSavedStateHandleHolders();
        }
    }
}
