// Stand-in for the Firebase Realtime Database client (not served here): an in-memory tree for this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Object LOCK = new Object();
    private static final List<Listening> listenings = new ArrayList<>();
    private static Object root;
    private static long lastPush;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Empties the tree and drops every listener (between tests). */
    public static void clear() {
        synchronized (LOCK) {
            root = null;
            listenings.clear();
        }
    }

    /**
     * These keys differ from the real 20-character push ids: they are "-N" and a fixed-width
     * 16-digit count seeded from the clock in microseconds and raised by at least one per call, so
     * they still sort in creation order.
     */
    static String pushKey() {
        synchronized (LOCK) {
            lastPush = Math.max(lastPush + 1, System.currentTimeMillis() * 1000);
            return String.format(Locale.ROOT, "-N%016d", lastPush);
        }
    }

    static void write(Map<List<String>, Object> changes) {
        synchronized (LOCK) {
            for (Map.Entry<List<String>, Object> e : changes.entrySet()) root = put(root, e.getKey(), 0, e.getValue());
            for (Listening l : listenings) l.update();
        }
    }

    static void listen(Query query, Object listener, boolean once) {
        synchronized (LOCK) {
            Listening l = new Listening(query, listener);
            l.update();
            if (!once) listenings.add(l);
        }
    }

    /**
     * This drops the listener from every query it was added to, while the real removeEventListener
     * detaches it only from the query it is called on.
     */
    static void unlisten(Object listener) {
        synchronized (LOCK) {
            listenings.removeIf(l -> l.listener == listener);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> m = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>(Values.ORDER);
        Object c = put(m.get(path.get(i)), path, i + 1, value);
        if (c == null) m.remove(path.get(i));
        else m.put(path.get(i), c);
        return m.isEmpty() ? null : m;
    }

    private static Object view(Query q) {
        Object v = root;
        for (String s : q.path) v = v instanceof Map ? ((Map<?, ?>) v).get(s) : null;
        v = Values.norm(v);
        if (q.limit > 0 && v instanceof TreeMap) while (((TreeMap<?, ?>) v).size() > q.limit) ((TreeMap<?, ?>) v).pollFirstEntry();
        return v;
    }

    /** One added listener and what it was last told. */
    private static final class Listening {
        final Query query;
        final Object listener;
        boolean told;
        Object last;

        Listening(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        /**
         * No listener here is ever sent onCancelled or onChildMoved, both of which the real client
         * can deliver.
         */
        @SuppressWarnings("unchecked")
        void update() {
            Object now = view(query);
            if (told && Objects.equals(now, last)) return;
            Object old = last;
            told = true;
            last = now;
            if (listener instanceof ValueEventListener) {
                DataSnapshot s = new DataSnapshot(query.getKey(), now);
                post(() -> ((ValueEventListener) listener).onDataChange(s));
                return;
            }
            ChildEventListener c = (ChildEventListener) listener;
            Map<String, Object> was = old instanceof Map ? (Map<String, Object>) old : Collections.emptyMap();
            Map<String, Object> is = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            for (Map.Entry<String, Object> e : was.entrySet()) {
                if (!is.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(e.getKey(), e.getValue());
                    post(() -> c.onChildRemoved(s));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : is.entrySet()) {
                DataSnapshot s = new DataSnapshot(e.getKey(), e.getValue());
                String p = previous;
                if (!was.containsKey(e.getKey())) post(() -> c.onChildAdded(s, p));
                else if (!was.get(e.getKey()).equals(e.getValue())) post(() -> c.onChildChanged(s, p));
                previous = e.getKey();
            }
        }
    }
}
