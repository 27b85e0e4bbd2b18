/*
 * Runs table-wide deletes, inserts, queries and single-object deletes against the database. Each
 * is wrapped in acquireReference and releaseReference, with the release in finally so the count is
 * returned even when the work throws. The insert and both deletes print the stack trace and return
 * -1 on failure. The query lets its exceptions through, and when the check on the table name fails
 * it returns an empty list rather than null. The constructor is private, so new instances come
 * from the synchronized method b.
 */
package com.litesuits.orm.db.b;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.d;
import com.litesuits.orm.db.assit.e;
import com.litesuits.orm.db.b_2;
import com.litesuits.orm.db.c;
import com.litesuits.orm.db.model.EntityTable;

import java.util.ArrayList;

public final class a_2 extends com.litesuits.orm.a_2 {

    public static final String e_3 = a_2.class.getSimpleName();

    private a_2(b_2 manager) {
        super(manager);
    }

    public static synchronized com.litesuits.orm.a_2 b(b_2 manager) {
        return new a_2(manager);
    }

    @Override
    public <T> int a(Class<T> claxx) {
        EntityTable table = c.a(claxx, false);
        // When this check on the table name fails, nothing is executed and -1 is returned, the
        // same value a caught exception gives.
        if (d.a(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = b.getWritableDatabase();
                return e.a(claxx).execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }


    @Override
    public long a(Object obj) {
        acquireReference();
        try {
            SQLiteDatabase db = b.getWritableDatabase();
            d.a(db, obj);
            // Any exception from the preceding call on d or from the insert ends in the catch
            // below, so callers see -1 rather than an error.
            return e.a(obj).execInsert(db, obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public <T> ArrayList<T> a(d<T> builder) {
        ArrayList<T> result = null;
        EntityTable table = c.a(builder.a(), false);
        if (d.a(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = b.getReadableDatabase();
                result = builder.b().query(db,builder.a());
            } finally {
                releaseReference();
            }
        } else {
            result = new ArrayList<T>();
        }
        return result;
    }

    @Override
    public int b(Object obj) {
        EntityTable table = c.a(obj);
        if (d.a(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = b.getWritableDatabase();
                return e.b(obj).execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }
}
