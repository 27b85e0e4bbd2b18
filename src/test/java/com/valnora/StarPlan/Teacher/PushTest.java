/*
 * Checks that a message stored on the test server for the signed-in teacher reaches an open
 * MessageActivity screen through the push connection of AppService, and that another account's
 * message does not. The test signs in, points the push port at the test server, opens the screen,
 * starts the service and waits for its connection before storing anything. It then waits for
 * delivery and compares the single received message with what was stored. The service is destroyed
 * in a finally block, so a failed assertion does not leave it running.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.base.MessageActivity;
import com.valnora.StarPlan.Teacher.service.AppService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PushTest extends AppTest {

    /** The plainest screen that listens for pushed messages. */
    public static class Screen extends MessageActivity {
        /**
         * Every message delivered to this screen is appended here in arrival order. The waiting
         * condition and the assertions below both read it.
         */
        final List<RecevieMsg> received = new ArrayList<RecevieMsg>();

        @Override
        public void onMessageReceived(RecevieMsg msg) {
            received.add(msg);
        }
    }

    @Test
    public void aStoredMessageIsPushedToTheSignedInTeachersScreen() {
        signIn(launch().get(), TEACHER, TEACHER_PWD);
        // This static port is set before the service is created, so the service connects to the
        // test server's push port.
        CommonUrlManager.SOCKET_PORT = String.valueOf(server.pushPort());
        // The screen is set up before the service starts, so it is already listening when the
        // first push arrives.
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // AppService.start only records the intent under Robolectric: start it as the system would.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppService.class);
        // Arguments are flags 0 and start id 1. The controller is kept so the service can be
        // destroyed at the end.
        ServiceController<AppService> service = Robolectric.buildService(AppService.class, start).create().startCommand(0, 1);
        try {
            // Messages are stored only once the server counts exactly one connection for this
            // teacher. Stored earlier, they could not be pushed on a live connection.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.pushConnections(TEACHER) == 1;
                }
            });
            server.storeMessage("13800000002", "给李老师", "别人的消息");
            // The stored message comes back as a JSON object, and its id is what the delivered
            // message must carry.
            long id = server.storeMessage(TEACHER, "新作业提交", "三年级一班有新的作业提交").get("id").getAsLong();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !screen.received.isEmpty();
                }
            });
            // the other teacher's message, stored first, never came on this connection
            assertEquals(1, screen.received.size());
            RecevieMsg msg = screen.received.get(0);
            assertEquals(Long.valueOf(id), msg.id);
            assertEquals("新作业提交", msg.title);
            assertEquals("三年级一班有新的作业提交", msg.content);
        } finally {
            service.destroy();
        }
    }
}
