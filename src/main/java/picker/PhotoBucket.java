/*
 * A Picture standing for one image bucket, with size 0, an empty date and a running image count.
 */
package picker;

public final class PhotoBucket extends Picture
{
    public int count = 1;
    public final int bucketId;

    public PhotoBucket(final int id, final String bucketName, final String imgPath)
    {
        super(0, bucketName, imgPath, "");
        this.bucketId = id;
    }
}
