/*
 * Runs both phones in one process. The tool tab's new-phone row opens ReceiveActivity, which shows
 * the ftp URL and starts FtpService, and the test creates that service itself. The old-phone row
 * opens SendActivity, where two images and two documents are picked through DataActivity, counted
 * and summed, then sent to 127.0.0.1. The copies under img/ and doc/ in external storage must
 * match the sources byte for byte. The second test covers sending with nothing chosen, an empty
 * address and an address with no server behind it.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.talvebex.changephone.activity.MainActivity;
import com.talvebex.changephone.activity.ReceiveActivity;
import com.talvebex.changephone.activity.SendActivity;
import com.talvebex.changephone.server.FtpService;
import com.talvebex.changephone.utils.DataSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Test
    public void theOldPhoneSendsEveryChosenFileToTheNewOne() throws Exception {
        Host.grantStorage();
        Host.wifi("127.0.0.1", "Home");
        File[] images = Host.files("p1.jpg", "p2.png");
        File[] docs = Host.files("d1.pdf", "d2.txt");
        Host.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images);
        Host.media(MediaStore.Files.getContentUri("external"), docs);

        MainActivity main = Host.start(R.id.main_tool);
        Host.click(main, R.id.tool_new_rl_click);
        Intent started = shadowOf(main).getNextStartedActivity();
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class, started).setup().get();
        assertEquals("ftp://127.0.0.1:6634/", Host.text(receive, R.id.share_ip_name));
        Intent service = shadowOf(receive).getNextStartedService();
        assertEquals(FtpService.class.getName(), service.getComponent().getClassName());
        // The service is built from the recorded intent, since Robolectric never starts it; only
        // create() is called here.
        ServiceController<FtpService> server = Robolectric.buildService(FtpService.class, service).create();

        Host.click(main, R.id.tool_old_rl_click);
        SendActivity send = Robolectric.buildActivity(SendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        choose(send, R.id.send_img);
        choose(send, R.id.send_doc);
        assertEquals("2个", Host.text(send, R.id.send_img_size_tv));
        assertEquals("2个", Host.text(send, R.id.send_doc_size_tv));
        // The total is the sum of the four files' lengths, shown through DataSize after the "共"
        // prefix.
        long total = images[0].length() + images[1].length() + docs[0].length() + docs[1].length();
        assertEquals("共" + DataSize.getFormatSize(total), Host.text(send, R.id.send_sum_size));

        sendTo(send, "127.0.0.1");
        // Sending runs off the main thread, so this idles the main looper for up to 20 s until the
        // status reports all 4 files.
        Host.await(() -> Host.text(send, R.id.send_tv_s).equals("发送完成，共4个文件"));
        File storage = Environment.getExternalStorageDirectory();
        for (File file : new File[]{images[0], images[1], docs[0], docs[1]}) {
            // The images are the names starting with "p", and they arrive in img/; the documents
            // arrive in doc/.
            String folder = file.getName().startsWith("p") ? "img" : "doc";
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(storage, folder + "/" + file.getName()).toPath()));
        }
        // Destroying the service stops the server from listening on 6634 after this test.
        server.destroy();
    }

    @Test
    public void nothingChosenOrNoReceiverToastAndNothingSent() throws Exception {
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        Host.click(send, R.id.startSendBtn);
        assertEquals("请先选择要发送的数据", ShadowToast.getTextOfLatestToast());
        // With nothing chosen, no address dialog is opened.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Intent chosen = new Intent().putExtra("type", "doc").putExtra("size", "1")
                .putExtra("path", new String[]{Host.files("d3.pdf")[0].getPath()});
        Host.click(send, R.id.send_doc);
        // Feeds back a doc result with code 111, as DataActivity would return it, without running
        // a scan.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), 111, chosen);
        sendTo(send, "");
        // An empty address is refused before any connection.
        assertEquals("请输入新手机的IP地址", ShadowToast.getTextOfLatestToast());
        // No FtpService is running in this test, so the connection fails; the toast comes from
        // another thread, hence the wait.
        sendTo(send, "127.0.0.1");
        Host.await(() -> "连接新手机失败，请检查IP地址和网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送失败", Host.text(send, R.id.send_tv_s));
    }

    /**
     * Picks every item of the category in the DataActivity that the icon opens.
     */
    private static void choose(SendActivity send, int icon) throws InterruptedException {
        // The tap records startActivityForResult; that intent opens DataActivity, which waits for
        // its scan, picks positions 0 and 1 and hands the result back with code 111.
        Host.click(send, icon);
        ShadowActivity.IntentForResult data = shadowOf(send).getNextStartedActivityForResult();
        shadowOf(send).receiveResult(data.intent, 111, Host.choose(Host.scan(data.intent), 0, 1));
    }

    private static void sendTo(SendActivity send, String address) {
        Host.click(send, R.id.startSendBtn);
        // The dialog's view is the address EditText itself; the positive button starts the send.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(address);
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
