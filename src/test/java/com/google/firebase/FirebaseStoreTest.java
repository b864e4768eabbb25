package com.google.firebase;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What one screen writes to Firestore or Storage, another reads back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseStoreTest {
    private static void restart(Class<?> service) throws Exception {
        Field instance = service.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void documentsAreKeptAndUpdatedAcrossInstances() throws Exception {
        Map<String, Object> filters = new HashMap<>();
        filters.put("filter_cuisine", Arrays.asList(5, 12));
        filters.put("filter_diet", "vegan");
        FirebaseFirestore.getInstance().collection("users").document("u1").set(filters);
        assertFalse(FirebaseFirestore.getInstance().collection("users").document("u2").update(filters).isSuccessful());

        restart(FirebaseFirestore.class);
        DocumentReference doc = FirebaseFirestore.getInstance().collection("users").document("u1");
        doc.update(Collections.singletonMap("filter_diet", null));
        DocumentSnapshot read = FirebaseFirestore.getInstance().collection("users").document("u1").get().getResult();
        assertEquals(Arrays.asList(5L, 12L), read.get("filter_cuisine"));
        assertNull(read.get("filter_diet"));

        doc.delete();
        assertFalse(doc.get().getResult().exists());
    }

    @Test
    public void filesAreKeptUnderTheirPathAndTheSizeLimitHolds() throws Exception {
        byte[] image = {1, 2, 3, 4};
        FirebaseStorage.getInstance().getReference().child("MEDIA/u1_Profile_0").putBytes(image);

        restart(FirebaseStorage.class);
        assertArrayEquals(image, FirebaseStorage.getInstance().getReference().child("MEDIA").child("u1_Profile_0").getBytes(10).getResult());
        assertFalse(FirebaseStorage.getInstance().getReference().child("MEDIA/u1_Profile_0").getBytes(3).isSuccessful());
        assertTrue(FirebaseStorage.getInstance().getReference().child("MEDIA/u1_Profile_0").getDownloadUrl().isSuccessful());
        assertFalse(FirebaseStorage.getInstance().getReference().child("MEDIA/none").getDownloadUrl().isSuccessful());
    }
}
