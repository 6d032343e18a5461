// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 m_82549_(Vec3 o) { return m_82520_(o.x, o.y, o.z); }
	public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.x, -o.y, -o.z); }
	public Vec3 m_82490_(double f) { return new Vec3(x * f, y * f, z * f); }
	public double m_82556_() { return x * x + y * y + z * z; }
	public Vec3 m_82541_() { double l = Math.sqrt(m_82556_()); return l < 1.0E-4 ? ZERO : m_82490_(1 / l); }
	@Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
