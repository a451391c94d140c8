/*
 * Immutable record of four values fixed at construction. The date is kept as the string it was
 * given, not parsed.
 */
package picker;

/**
 * One picture of the chooser: file size, display name, path and the date it was taken.
 */
public class Picture
{
    public final long size;
    public final String name;
    public final String path;
    public final String dateTaken;

    public Picture(final long size, final String name, final String path, final String dateTaken)
    {
        this.size = size;
        this.name = name;
        this.path = path;
        this.dateTaken = dateTaken;
    }
}
