/*
 * Checks how the Room column converter turns a JSON array of per-language movie details into a
 * list and back. It also checks that a null column gives an empty list, not null.
 */
package com.briroren.PERSEUS.typeconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.models.MovieLanguages;

import java.util.List;

import org.junit.Test;

/** The per-language titles of a movie, as the Room cache stores them in one column and reads them back. */
public class MovieLanguageTypeConverterTest {

    @Test
    public void languagesSurviveTheColumnAndANullColumnReadsAsNoLanguages() {
        String column = "[{\"cast\":\"A, B\",\"description\":\"Plot\",\"title\":\"Title EN\"},"
                + "{\"cast\":\"A, B\",\"description\":\"Intrigue\",\"title\":\"Titre FR\"}]";

        List<MovieLanguages> languages = MovieLanguageTypeConverter.stringToSomeObjectList(column);
        assertEquals(2, languages.size());
        assertEquals("Titre FR", languages.get(1).getTitle());
        // A round trip, list to string and back to a list, must keep each field. The description
        // is the field checked here.
        assertEquals(languages.get(0).getDescription(),
                MovieLanguageTypeConverter.stringToSomeObjectList(
                        MovieLanguageTypeConverter.someObjectListToString(languages)).get(0).getDescription());

        // A null column must give an empty list, so callers can loop over it without a null check.
        assertTrue(MovieLanguageTypeConverter.stringToSomeObjectList(null).isEmpty());
    }
}
