/*
 * Runs a nested message loop on the current thread. dispatchMessages pulls messages from the
 * looper queue through a reflected MessageQueue method and dispatches them by hand until the
 * message whose what equals the awaited id comes back. The refCounters table, keyed by id, records
 * which ids nested pumps on the same thread are waiting for. postMessage takes a fresh id from
 * nextMessageId, sends it through the per-thread handler from getHandler, and pumps until that
 * message returns. Messages are recycled through a reflected method on Lollipop and later, and
 * through recycle() otherwise.
 */
package fr.pcsoft.wdjava.core.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.ComponentError;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.thread.UiDispatcher;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowLayout;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class MessagePump {
    /**
     * Bit flags for dispatchMessages; postMessage passes 3, which sets both bits.
     */
    public static final int FLAG_BLOCK_TOUCH = 1;
    public static final int MSG_DEFERRED_WHAT = 1108;
    public static final int FLAG_DEFER = 2;
    public static final int MSG_RESERVED = 3183;
    public static final int MSG_ALT_WAIT = 5182;
    public static final int MESSAGE_ID_BASE = 5500;
    private static final String[] strings = {
            decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")),
            decode(toCharBuffer(""))
    };
    /**
     * Ids are handed out above 5500. When the counter reaches Integer.MAX_VALUE it wraps back to
     * the base.
     */
    public static int messageCounter = MESSAGE_ID_BASE;
    public static final ThreadLocal threadHandler = new ThreadLocal();
    /**
     * Maps each awaited message id to the number of pumps currently waiting for it.
     */
    private static final SparseArray<RefCounter> refCounters = new SparseArray();
    private static Method recycleMethod = null;

    public static final void prepareLooper() {
        // The main thread already has a looper, and Looper.prepare throws if the thread has one,
        // so it is called only when myLooper() is null.
        if (!UiDispatcher.isMainThread() && Looper.myLooper() == null) {
            Looper.prepare();
        }

    }

    // Pumps the current queue by hand until the message carrying messageId comes back
    public static void dispatchMessages(long delay, int messageId, int flags, WindowLayout window) {
        boolean blockTouch;
        // Touches are blocked only on the main thread, and only when the flag bit 1 is set.
        if ((flags & FLAG_BLOCK_TOUCH) > 0 && UiDispatcher.isMainThread()) {
            blockTouch = true;
        } else {
            blockTouch = false;
        }
        // The window's earlier blocking state is kept so the finally block can restore it; this
        // lets nested pumps give back the outer pump's state.
        boolean bloqueTouchEvent = false;
        if (blockTouch) {
            if (window == null) {
                window = WDAppelContexte.getContexte().getCurrentWindow();
            }

            if (window != null) {
                bloqueTouchEvent = window.isBloqueTouchEvent();
                window.setBloqueTouchEvent(true);
            }
        }

        Handler handler = MessagePump.getHandler();
        LinkedList deferred = null;
        try {
            // A count above 1 means a nested pump waits for the same id.
            RefCounter refCounter = refCounters.get(messageId);
            if (refCounter != null) {
                refCounter.increment();
            } else {
                refCounters.put(messageId, new RefCounter(1));
            }

            MessageQueue queue = Looper.myQueue();
            Method method = null;

            try {
                // If the lookup fails, method stays null, and the first invoke below falls into
                // its catch, which ends the pump.
                method = MessageQueue.class.getDeclaredMethod(strings[3]);
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
                WDErreurManager.signalError(MessageResources.getUnformattedMessage(strings[2]));
            }

            if (delay != 0) {
                // Math.abs makes a negative delay act like the positive one. A delay of 0 posts
                // nothing, so the pump then waits only for a message that is already queued.
                handler.postDelayed(new DelayedDispatch(handler, messageId), Math.abs(delay));
            }

            while (true) {
                Message message;

                try {
                    message = (Message) method.invoke(queue);
                } catch (Exception e) {
                    WDErreurManager.signalException(e);
                    break;
                }

                // A null result starts the loop again without ending the pump.
                if (message != null) {
                    int index = -1;

                    // Only messages from this thread's handler whose what is an awaited id get an
                    // index of 0 or more. All other messages are dispatched as usual.
                    if (message.getTarget() != null) {
                        if (message.getTarget() == handler) {
                            index = refCounters.indexOfKey(message.what);
                        }

                        if (index < 0) {
                            try {
                                // With FLAG_DEFER set, messages with what 1108 are set aside and
                                // sent again in FIFO order once the pump ends. A copy is kept
                                // because the original is recycled.
                                if (message.what == MSG_DEFERRED_WHAT && (flags & FLAG_DEFER) > 0) {
                                    if (deferred == null) {
                                        deferred = new LinkedList();
                                    }
                                    deferred.add(Message.obtain(message));
                                    recycleMessage(message);
                                    continue;
                                }
                                message.getTarget().dispatchMessage(message);
                            } catch (StackOverflowError err) {
                                DebugLog.log(strings[4], null);
                            } catch (ComponentError err) {
                                DebugLog.log(strings[1], null);
                            }

                            recycleMessage(message);
                            continue;
                        }
                    }

                    // A message without target, or the awaited one, ends the pump
                    if (index >= 0) {
                        // An id awaited by an outer pump goes back to the end of the queue as a
                        // copy, so the outer pump can pick it up after this one returns.
                        if (message.what != messageId) {
                            handler.sendMessage(Message.obtain(message));
                            recycleMessage(message);
                            continue;
                        }
                        refCounter = refCounters.get(message.what);
                        // One waiter is removed for the id. The entry is dropped only when this
                        // was the last pump waiting for it.
                        if (refCounter != null && refCounter.getCount() > 1) {
                            refCounter.decrement();
                        } else {
                            refCounters.remove(message.what);
                        }
                    }
                    return;
                }
            }
        } finally {
            if (deferred != null) {
                // Deferred messages are sent again in the order they were set aside.
                while (!deferred.isEmpty() && deferred.size() > 0) {
                    ((Message) deferred.poll()).sendToTarget();
                }
            }

            if (blockTouch && window != null) {
                window.setBloqueTouchEvent(bloqueTouchEvent);
            }
        }
    }

    private static final void recycleMessage(Message message) {
        // recycleMethod is set only on Lollipop and later, and only when the reflective lookup
        // succeeds. In every other case the public recycle() is used.
        if(recycleMethod != null) {
            try {
                recycleMethod.invoke(message);
            } catch(Exception e) {
                DebugLog.log(strings[0], e);
            }
        } else {
           message.recycle();
        }
    }

    public static final Handler getHandler() {
        // Each thread gets its own Handler, created lazily. The looper is prepared first because a
        // no-argument Handler needs a looper on the calling thread.
        synchronized(MessagePump.class) {
            Handler handler = (Handler) threadHandler.get();

            if(handler == null) {
                prepareLooper();
                handler = new Handler();
                threadHandler.set(handler);
            }

            return handler;
        }
    }

    public static final int nextMessageId() {
        // For example, from the starting value 5500 the first call returns 5501.
        if(messageCounter == Integer.MAX_VALUE) {
            messageCounter = MESSAGE_ID_BASE;
        } else {
            ++messageCounter;
        }

        return messageCounter;
    }

    public static final void postMessage() {
        int id = MessagePump.nextMessageId();

        Handler handler = MessagePump.getHandler();

        Message message = Message.obtain(handler, id);

        message.sendToTarget();

        // The message is already queued, so the pump dispatches everything queued before it, with
        // touches blocked and 1108 messages deferred, and then returns when the message comes
        // back.
        MessagePump.dispatchMessages(0, id, 3, null);
    }

    static {
        if(DeviceInfo.isSdkAtLeast(ApiLevel.LOLLIPOP)) {
            try {
                recycleMethod = Message.class.getDeclaredMethod(decode(toCharBuffer("")));
                recycleMethod.setAccessible(true);
            } catch(NoSuchMethodException e) {
                WDErreurManager.signalError(MessageResources.getUnformattedMessage(strings[2]));
            }
        }
    }

    /**
     * Same in-place XOR scheme as in the other support classes, with keys 94, 89, 79 and 33 for
     * positions modulo 5 from 0 to 3, and 97 for remainder 4.
     */
    private static String decode(char[] data) {
        int len = data.length;
        for (int i = 0; len > i; i++) {
            int mod = i % 5;
            char xorChar = (char) (97 ^ data[i]);
            switch (mod) {
                case 0:
                    xorChar = (char) (data[i] ^ 94);
                    break;
                case 1:
                    xorChar = (char) (data[i] ^ 89);
                    break;
                case 2:
                    xorChar = (char) (data[i] ^ 79);
                    break;
                case 3:
                    xorChar = (char) (data[i] ^ 33);
                    break;
            }
            data[i] = xorChar;
        }
        return new String(data).intern();
    }

    private static char[] toCharBuffer(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 97);
        }
        return chars;
    }
}
