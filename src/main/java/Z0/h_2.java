package Z0;

public final class h_2
{
    public String a;
    public int b;

    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof h_2 && this.b == ((h_2) o).b && this.a.equals(((h_2) o).a);
    }

    @Override
    public final int hashCode() {
        int i2 = 31 * this.a.hashCode();
        int i3 = this.b;


        return i2 + ('\u0000' ^ enums.EnumUnboxing.hash(i3) ^ '\u0000');
    }
}
