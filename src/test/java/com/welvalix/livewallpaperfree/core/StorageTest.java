/*
 * Runs each test against a fresh app process under Robolectric. It checks that every greenDAO
 * table, reached by its database file name through DaoManager, writes each public entity field to
 * the column of the same property and loads it back equal. It also checks that RxBus routes a
 * posted event by its class.
 */
package com.welvalix.livewallpaperfree.core;

import com.welvalix.livewallpaperfree.NewProcess;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.common.RxBus;
import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;
import com.welvalix.livewallpaperfree.core.entity.UnLockVideoEntity;
import com.welvalix.livewallpaperfree.util.DaoManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Field;

/** The greenDAO tables and the event bus. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Both annotations sit on one method, so the process is reset before each test and again after
     * it, and no table rows or bus subscribers carry over to the next test.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @Test
    public void eachDaoWritesEveryColumnAndReadsItBack() throws Exception {
        LiveGoApp app = LiveGoApp.getInstance();
        DaoManager daos = DaoManager.getInstance();
        // Each entity gets a null id so that insert assigns the key. Every other column gets a
        // distinct non-default value, so a swapped column or a dropped field shows as a mismatch.
        assertStoredAndReadBack(daos.getDaoSession(app, "start_json.db").firstDataDao,
                new FirstDataEntity(null, "aB3dE5f.jpg", 120, 340, "featured", 1600000000000L, 7));
        assertStoredAndReadBack(daos.getDaoSession(app, "collection.db").collectionDao,
                new CollectionEntity(null, "https://i.imgur.com/mT4vW8x.mp4", 3, true, false, 11, 22, 1234567890123L, 5));
        assertStoredAndReadBack(daos.getDaoSession(app, "down_file.db").downFileDao,
                new DownFileEntity(null, "kP9qR2s.gif", "/sdcard/LiveGo/kP9qR2s.gif", 2, false, true, 33, 44, 987654321L, 6));
        assertStoredAndReadBack(daos.getDaoSession(app, "unlock_video.db").unLockVideoDao,
                new UnLockVideoEntity(null, "https://i.imgur.com/pL2zX7c.mp4"));
    }

    @Test
    public void rxBusDeliversAnEventOnlyToSubscribersOfItsType() {
        RxBus bus = RxBus.Holder.getInstance();
        // Both observers are attached before anything is posted, so the values asserted below can
        // only come from these three posts.
        TestObserver<String> strings = bus.toObservable(String.class).test();
        TestObserver<Integer> integers = bus.toObservable(Integer.class).test();

        bus.post("refresh");
        bus.post(2);
        // No observer subscribes to Double. assertValuesOnly on both observers shows that 3.5
        // reached neither of them, and that neither observer saw completion or an error.
        bus.post(3.5);

        strings.assertValuesOnly("refresh");
        integers.assertValuesOnly(2);
        strings.dispose();
        integers.dispose();
    }

    /** Inserts the entity, checks each column of its row by name, then loads it afresh and compares every field. */
    private static <T> void assertStoredAndReadBack(AbstractDao<T, Long> dao, T entity) throws Exception {
        Field[] fields = entity.getClass().getFields();
        // getFields counts public fields, inherited ones included. A field with no column, or a
        // column with no field, fails here before anything is inserted.
        assertEquals(fields.length, dao.getProperties().length);
        long id = dao.insert(entity);
        // The raw row is read by the key that insert returned, skipping the DAO's entity mapping,
        // so the test compares what SQLite actually holds. The table name is quoted.
        try (Cursor row = dao.getDatabase().rawQuery("SELECT * FROM \"" + dao.getTablename() + "\" WHERE _id = " + id, null)) {
            row.moveToFirst();
            for (Property property : dao.getProperties()) {
                Object value = entity.getClass().getField(property.name).get(entity);
                // greenDAO stores booleans as integers, so true is expected as "1" and false as
                // "0". Other values go through String.valueOf, so 120 is expected as "120". The id
                // field matches _id because greenDAO writes the new key back into the entity on
                // insert.
                String stored = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
                assertEquals(property.columnName, stored, row.getString(row.getColumnIndexOrThrow(property.columnName)));
            }
        }
        // This empties the DAO's identity scope. Without it, load could return the same cached
        // instance, and the field-by-field comparison would prove nothing about the database.
        dao.detachAll();
        T loaded = dao.load(id);
        for (Field field : fields) {
            // The field name is the assertion message, so a failure names the field that did not
            // survive the round trip.
            assertEquals(field.getName(), field.get(entity), field.get(loaded));
        }
    }
}
