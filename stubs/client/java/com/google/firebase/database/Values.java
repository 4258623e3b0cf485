// Stand-in for the Firebase Realtime Database client (not served here): maps app values and POJOs to tree values and back.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    /** Keys that are 32-bit integers first, in numeric order, then the others as strings. */
    static final Comparator<String> ORDER = (a, b) -> {
        Integer x = integer(a), y = integer(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static Integer integer(String s) {
        try {
            Integer n = Integer.valueOf(s);
            return n.toString().equals(s) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A tree value: String, Boolean, Long, Double, or a TreeMap of those; null for nothing. */
    static Object norm(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Character || v instanceof Enum) return v.toString();
        if (v instanceof Float || v instanceof Double) {
            double d = Double.parseDouble(v.toString());
            return d == Math.rint(d) && Math.abs(d) < 1e18 ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        Map<Object, Object> m = new HashMap<>();
        if (v instanceof Map) m.putAll((Map<?, ?>) v);
        else if (v instanceof List) for (int i = 0; i < ((List<?>) v).size(); i++) m.put(i, ((List<?>) v).get(i));
        else bean(v, m);
        TreeMap<String, Object> t = new TreeMap<>(ORDER);
        for (Map.Entry<Object, Object> e : m.entrySet()) {
            Object c = norm(e.getValue());
            if (c != null) t.put(String.valueOf(e.getKey()), c);
        }
        return t.isEmpty() ? null : t;
    }

    private static void bean(Object o, Map<Object, Object> out) {
        try {
            // Unlike the real mapper, @Exclude and @PropertyName are not looked at here, so every
            // public field and getter is stored under its own name.
            for (Field f : o.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) out.put(f.getName(), f.get(o));
            }
            for (Method g : o.getClass().getMethods()) {
                String p = property(g.getName(), "get", "is");
                if (p != null && g.getParameterCount() == 0 && !Modifier.isStatic(g.getModifiers()) && g.getDeclaringClass() != Object.class) {
                    g.setAccessible(true);
                    out.put(p, g.invoke(o));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot store " + o.getClass().getName() + ": " + e);
        }
    }

    /** A tree value as the given class: itself, a number of that type, or a POJO filled from a map. */
    @SuppressWarnings("unchecked")
    static Object to(Object v, Class<?> c) {
        if (v == null || c.isInstance(v) || c == boolean.class && v instanceof Boolean) return v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
        }
        // Here a number or Boolean asked for as String becomes its text, where the real client
        // fails with a conversion error.
        if (c == String.class && !(v instanceof Map)) return v.toString();
        if (!(v instanceof Map)) throw new DatabaseException("Cannot convert " + v.getClass().getName() + " to " + c.getName());
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            Object o = k.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) set(o, e.getKey(), e.getValue());
            return o;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot make " + c.getName() + ": " + e);
        }
    }

    private static void set(Object o, String key, Object v) throws ReflectiveOperationException {
        for (Method s : o.getClass().getMethods()) {
            if (s.getParameterCount() == 1 && key.equals(property(s.getName(), "set"))) {
                s.setAccessible(true);
                s.invoke(o, to(v, s.getParameterTypes()[0]));
                return;
            }
        }
        for (Field f : o.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && key.equals(f.getName())) f.set(o, to(v, f.getType()));
        }
    }

    /** getFromID -> fromID: the prefix dropped and the leading capitals lower-cased. */
    private static String property(String method, String... prefixes) {
        for (String p : prefixes) {
            if (method.startsWith(p) && method.length() > p.length()) {
                char[] c = method.substring(p.length()).toCharArray();
                for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
                return new String(c);
            }
        }
        return null;
    }
}
