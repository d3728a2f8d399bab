/*
 * Tests the old phone's sharing screen. With storage permission and a Wi-Fi address, the home tap
 * opens ShareActivity, which shows the SSID and an ftp URL on port 6634 and starts FtpService. The
 * test runs that service itself and uses an Apache Commons Net client to list, download and upload
 * files in external storage. Disconnecting finishes the activity and stops the service, after
 * which the port refuses connections. Without permission the tap only asks for it, and without a
 * Wi-Fi address a toast appears and no service starts.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.talvebex.changephone.activity.MainActivity;
import com.talvebex.changephone.activity.ShareActivity;
import com.talvebex.changephone.server.FtpService;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sharesExternalStorageOverFtpUntilDisconnected() throws Exception {
        Host.grantStorage();
        // Loopback, so the client in this same process reaches the server; the shown URL is built
        // from this address.
        Host.wifi("127.0.0.1", "Home");
        MainActivity main = Host.start(R.id.main_home);
        Host.click(main, R.id.home_old_img);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        assertEquals("Home", Host.text(share, R.id.share_wifi_name));
        assertEquals("ftp://127.0.0.1:6634/", Host.text(share, R.id.share_ip_name));
        Intent service = shadowOf(share).getNextStartedService();
        assertEquals(FtpService.class.getName(), service.getComponent().getClassName());

        byte[] bytes = "照片和文档".getBytes("UTF-8");
        Files.write(new File(Environment.getExternalStorageDirectory(), "shared.txt").toPath(), bytes);
        // Robolectric does not run started services, so the test creates this one from the
        // recorded intent and delivers onStartCommand with flags 0 and startId 1.
        ServiceController<FtpService> server = Robolectric.buildService(FtpService.class, service).create().startCommand(0, 1);
        FTPClient ftp = new FTPClient();
        ftp.connect("127.0.0.1", 6634);
        assertTrue(ftp.login("anonymous", "guest"));
        // Passive mode makes the client open the data connections, which suits a server on
        // loopback.
        ftp.enterLocalPassiveMode();
        // Binary type keeps the UTF-8 bytes exact; ASCII mode could rewrite line endings.
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        assertTrue(Arrays.asList(ftp.listNames()).contains("shared.txt"));
        ByteArrayOutputStream download = new ByteArrayOutputStream();
        assertTrue(ftp.retrieveFile("shared.txt", download));
        assertArrayEquals(bytes, download.toByteArray());
        assertTrue(ftp.storeFile("uploaded.txt", new ByteArrayInputStream(bytes)));
        ftp.logout();
        ftp.disconnect();
        // The upload lands at the root of external storage, the same folder the listing showed.
        assertArrayEquals(bytes, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "uploaded.txt").toPath()));

        Host.click(share, R.id.share_dis);
        assertTrue(share.isFinishing());
        // Stopping is only recorded; server.destroy() is what ends the service, and the closed
        // port is checked after it.
        assertEquals(FtpService.class.getName(), shadowOf(share).getNextStoppedService().getComponent().getClassName());
        server.destroy();
        try {
            new Socket("127.0.0.1", 6634).close();
            fail("the server still listens");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void withoutStoragePermissionTheTapOnlyAsksForIt() {
        MainActivity main = Host.start(R.id.main_home);
        Host.click(main, R.id.home_old_img);
        // The permission request shows up as a started activity with this action, and nothing else
        // follows, so ShareActivity is not opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutWifiAddressToastAndNoServer() {
        // Host.wifi is not called, so the Wi-Fi manager has no connection address to show.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("未连上wifi", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedService());
    }
}
