/*
 * Returns a random version 4 UUID in its standard hyphenated 36-character text form.
 */
package app.platform;

import java.util.UUID;

public class UuidGenerator
{
    public static String randomUuid()
    {
        return UUID.randomUUID().toString();
    }
}
