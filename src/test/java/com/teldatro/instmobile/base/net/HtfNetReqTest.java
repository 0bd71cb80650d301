/*
 * Starts a local HTTP server whose every reply is the current value of the body field, points the
 * network engine's host at index 0 to it, and checks how replies fail. A reply whose data the
 * model cannot read must end as a net failure carrying the data-syntax code and that code's
 * description. An empty reply must reach the login screen as a toast with the empty-data
 * description. The volatile field hands each reply from the test thread to the server's handler
 * thread.
 */
package com.teldatro.instmobile.base.net;

import static org.junit.Assert.assertEquals;

import com.brilevan.base.module.BusResult;
import com.brilevan.common.config.BaseErrorCode;
import com.brilevan.component.network.base.NetEngine;
import com.sun.net.httpserver.HttpServer;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.login.LoginActivity;
import com.teldatro.instmobile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** How a request reads replies that are empty or that its model cannot read. */
public class HtfNetReqTest extends AppTest {

    /** The reply the broken server sends; set here, read on its thread. */
    private volatile String body;

    @Test
    public void emptyOrUnreadableRepliesFailWithTheirOwnCodes() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress; a backlog
        // of 0 takes the system default.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body at all, while 0 would mean a chunked body of unknown
            // length, so an empty string is sent as -1.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        broken.start();
        try {
            NetEngine.getInstance().setHostUrl(0, "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            body = "{\"retcode\":0,\"retmsg\":\"ok\",\"data\":{\"instnorolelist\":5}}";
            BusResult unreadable = call(cb -> AccountManager.getInstance().getInstNos(ADMIN_MOBILE, cb));
            assertEquals(BusResult.RESULT_NET_FAIL, unreadable.getResult());
            assertEquals(BaseErrorCode.NET_ECODE_DATA_SYNTAX, unreadable.getErrCode());
            assertEquals(BaseErrorCode.getErrorDesc(BaseErrorCode.NET_ECODE_DATA_SYNTAX), unreadable.getErrDescrip());

            // An empty reply: the login screen shows the failure's text.
            body = "";
            LoginActivity screen = start(LoginActivity.class);
            // Clears toasts raised while the screen started, so the toast awaited below is one
            // raised after the number is entered.
            ShadowToast.reset();
            ((android.widget.TextView) screen.findViewById(R.id.et_mobile_no)).setText(ADMIN_MOBILE);
            assertEquals(BaseErrorCode.getErrorDesc(BaseErrorCode.NET_ECODE_EMPTY_DATA), awaitToast());
        } finally {
            // Stopping in finally releases the port even when an assertion fails; a delay of 0
            // does not wait for open exchanges.
            broken.stop(0);
        }
    }
}
