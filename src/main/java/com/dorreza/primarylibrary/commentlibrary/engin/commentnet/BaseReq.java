package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Base of every request bean: its public fields are sent flat, as query parameters (GET) or form
 * parts (POST).
 */
public class BaseReq {

    public Long id;

    /**
     * Puts every non-null public instance field of the concrete class and its superclasses as a
     * String. A field redeclared in a subclass wins over the one it hides. Collections and arrays
     * are sent as JSON array text, as the *Arr String fields of the request beans carry them.
     */
    public HashMap<String, String> toHashMaps() {
        HashMap<String, String> maps = new HashMap<String, String>();
        Gson gson = null;
        HashSet<String> seen = new HashSet<String>();
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || field.isSynthetic()
                        || !seen.add(field.getName())) {
                    continue;
                }
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    continue;
                }
                if (value instanceof Collection || value.getClass().isArray()) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    maps.put(field.getName(), gson.toJson(value));
                } else {
                    maps.put(field.getName(), String.valueOf(value));
                }
            }
        }
        return maps;
    }
}
