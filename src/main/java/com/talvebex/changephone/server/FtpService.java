/*
 * Starts an embedded Apache FtpServer when the service is created and stops it when the service is
 * destroyed, so the server lives only as long as the service. All configuration is built once in
 * onCreate: one listener on port 6634, anonymous login enabled, and a single user named anonymous
 * with write permission whose home is external storage.
 */
package com.talvebex.changephone.server;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.Collections;

/**
 * FTP服务: while the service runs, an FTP server on port 6634 shares the external storage. Anyone
 * may log in as anonymous, read and write.
 */
public class FtpService extends Service {

    /**
     * Stays null if setup throws before createServer, which is why onDestroy checks it before
     * stopping.
     */
    private FtpServer server;

    @Override
    public void onCreate() {
        super.onCreate();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        // Must match the port SendActivity connects to.
        listenerFactory.setPort(6634);
        serverFactory.addListener("default", listenerFactory.createListener());
        ConnectionConfigFactory connectionConfig = new ConnectionConfigFactory();
        connectionConfig.setAnonymousLoginEnabled(true);
        serverFactory.setConnectionConfig(connectionConfig.createConnectionConfig());

        BaseUser user = new BaseUser();
        user.setName("anonymous");
        // Uploads land below this folder, so SendActivity's category folders appear at the top of
        // external storage.
        user.setHomeDirectory(Environment.getExternalStorageDirectory().getPath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        try {
            serverFactory.getUserManager().save(user);
            server = serverFactory.createServer();
            server.start();
        } catch (FtpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (server != null) {
            server.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started and stopped.
        return null;
    }
}
