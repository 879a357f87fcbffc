/*
 * Tests TextResourceImpl with a plain LocaleProvider: a placeholder gets filled, a missing key is
 * marked as "!key!", and, by reflection, every @Key method of TextResource resolves to a text with
 * no placeholder left.
 */
package com.ur.program.internal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ur.lang.resources.Key;
import com.ur.lang.resources.LocaleProvider;
import com.ur.program.internal.TextResource;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.junit.Test;

public class TextResourceImplTest {

	private final TextResource text = new TextResourceImpl(new LocaleProvider());

	@Test
	public void fillsPlaceholdersAndMarksMissingKeys() {
		assertEquals("Move the robot to position 3", text.lineMoveToPositionX(3));
		assertEquals("!noSuchKey!", text.get("noSuchKey"));
	}

	/** Every keyed text, with its placeholders and enum names, is in the bundle. */
	@Test
	public void everyKeyedTextIsFound() throws Exception {
		for (Method method : TextResource.class.getMethods()) {
			if (method.isAnnotationPresent(Key.class)) {
				Type[] types = method.getGenericParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					// Each parameter gets a dummy value: 1 for int, 1.0 for double and "x" for
					// String. Any other parameter is taken as a generic type whose type argument
					// is an enum, and gets that enum's first constant.
					args[i] = types[i] == int.class ? 1 : types[i] == double.class ? 1.0 : types[i] == String.class ? "x"
							: ((Class<?>) ((ParameterizedType) types[i]).getActualTypeArguments()[0]).getEnumConstants()[0];
				}
				String result = (String) method.invoke(text, args);
				// A leading "!" is the missing-key marker, and a remaining "{" means a placeholder
				// was left unfilled.
				assertFalse(method.getName() + ": " + result, result.startsWith("!") || result.contains("{"));
			}
		}
	}
}
