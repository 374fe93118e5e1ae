/*
 * Test helper that resets the app's static state between Robolectric tests and connects
 * FileDownloader to its service inside one JVM. start() belongs in each test's @Before.
 * bindDownloadService() is for tests that download; it returns the controller, so the test drives
 * the service's later lifecycle.
 */
package com.welvalix.livewallpaperfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welvalix.livewallpaperfree.util.ClickThrottle;
import com.welvalix.livewallpaperfree.util.DaoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps the app's static state from test to test; each test starts as a new process
 * does: no database session open yet, no recent click.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() {
        // A fresh DaoManager goes into the private static INSTANCE by reflection, so no database
        // session opened by an earlier test is reused.
        ReflectionHelpers.setStaticField(DaoManager.class, "INSTANCE", ReflectionHelpers.callConstructor(DaoManager.class));
        // Zero makes a test's first click pass the throttle, as if the last click were long ago.
        ClickThrottle.lastClickTime = 0;
    }

    /**
     * FileDownloader's service, bound as the system would: the manifest's separate-process service,
     * whose binder Robolectric hands to FileDownloader's bindService.
     */
    public static ServiceController<FileDownloadService.SeparateProcessService> bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent for the service class, so its component is the name the bind below is
        // keyed on.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        ServiceController<FileDownloadService.SeparateProcessService> service =
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create();
        // From here, any bindService call for that component receives this service's binder
        // directly.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
        // Both "processes" share one JVM here, and so FileDownloader's message flow singleton,
        // which the service just took over: hand it back to the app side's receiver.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        return service;
    }
}
