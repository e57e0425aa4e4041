/*
 * Checks, for seven resource kinds, that each field of aapt's R class exists in the matching
 * hand-written class with the same int value; a missing field throws NoSuchFieldException, and
 * fields only the hand-written class has go unchecked.
 */
package br.com.selvoro.revistas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;

/** aapt's R (built from res/ and public.xml) agrees with the hand-written id classes. */
public class ResourcesTest {
	@Test
	public void packagedIdsMatchHandWrittenClasses() throws Exception {
		Class<?>[][] pairs = { { R.layout.class, LayoutResources.class }, { R.id.class, IdResources.class },
				{ R.string.class, StringResources.class }, { R.drawable.class, DrawableResources.class },
				{ R.color.class, ColorResources.class }, { R.dimen.class, DimenResources.class },
				{ R.integer.class, IntegerResources.class } };
		for (Class<?>[] pair : pairs)
			for (Field packaged : pair[0].getFields())
				assertEquals(pair[1].getSimpleName() + "." + packaged.getName(), packaged.getInt(null),
						pair[1].getField(packaged.getName()).getInt(null));
	}
}
