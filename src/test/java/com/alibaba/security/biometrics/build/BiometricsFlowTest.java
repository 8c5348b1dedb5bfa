package com.alibaba.security.biometrics.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.security.biometrics.service.build.ABDetectMessages;
import com.alibaba.security.biometrics.service.build.DetectConfig;
import com.alibaba.security.biometrics.service.model.ABDetectContext;
import com.alibaba.security.biometrics.service.model.ABDetectPhase;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiometricsFlowTest {

    /** Starting the registry creates every component and starts the presenter through the delegate. */
    @Test
    public void registryStartsAndDestroysComponents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentRegistry.start(activity, new ALBiometricsParams(), new ALBiometricsConfig(), null);
        DelegateComponent delegate = ComponentRegistry.getComponent(DelegateComponent.class);
        assertNotNull(delegate.controller);
        assertEquals(BiometricsPresenter.STATE_RUNNING, delegate.controller.state);
        ComponentRegistry.dispatchPause();
        assertEquals(BiometricsPresenter.STATE_PAUSED, delegate.controller.state);

        BiometricsPresenter controller = delegate.controller;
        ComponentRegistry.dispatchDestroy();
        assertEquals(BiometricsPresenter.STATE_IDLE, controller.state);
        assertNull(ComponentRegistry.getComponent(DelegateComponent.class).controller);
    }

    /** The initial state marks the INIT phase and hands a deferred message on to the next state. */
    @Test
    public void initialStateRoutesMessages() {
        ABDetectMessages.machine.start(ABDetectMessages.initialState);
        assertSame(ABDetectPhase.INIT, ABDetectContext.getInstance().getCurrentPhase());

        DetectConfig.stepAdjust = true;
        assertTrue(ABDetectMessages.sendEmptyMessage(1));
        assertSame(ABDetectMessages.adjustState, ABDetectMessages.machine.current);

        ABDetectMessages.machine.start(ABDetectMessages.initialState);
        assertTrue(ABDetectMessages.sendEmptyMessage(998));
        assertSame(ABDetectMessages.finishState, ABDetectMessages.machine.current);
        assertEquals(false, ABDetectMessages.sendEmptyMessage(12345));
    }
}
