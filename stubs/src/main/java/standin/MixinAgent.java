// Stand-in for the Mixin runtime: a java agent that weaves the mod's mixins into the stand-in classes.
package standin;

import static org.objectweb.asm.Opcodes.*;
import java.io.*;
import java.lang.instrument.*;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.commons.Method;
import org.objectweb.asm.tree.*;
import com.google.gson.*;

public final class MixinAgent implements ClassFileTransformer {
	private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;", INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;",
			ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
	private static final Type CIR = Type.getObjectType("org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable");
	private static final Method GET = Method.getMethod("Object getReturnValue()");
	private final Map<String, List<byte[]>> mixins = new HashMap<>();
	private int handlers;

	public static void premain(String config, Instrumentation instrumentation) throws IOException {
		if (config == null || config.isEmpty()) return;
		MixinAgent agent = new MixinAgent();
		ClassLoader loader = ClassLoader.getSystemClassLoader();
		JsonObject json;
		try (InputStream in = loader.getResourceAsStream(config)) {
			if (in == null) throw new FileNotFoundException("mixin config " + config + " not on the classpath");
			json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		String pkg = json.get("package").getAsString();
		for (String side : List.of("mixins", "client")) if (json.has(side)) for (JsonElement e : json.getAsJsonArray(side)) {
			String name = (pkg + "." + e.getAsString()).replace('.', '/');
			byte[] bytes;
			try (InputStream in = loader.getResourceAsStream(name + ".class")) {
				if (in == null) throw new FileNotFoundException("mixin class " + name + " not on the classpath");
				bytes = in.readAllBytes();
			}
			ClassNode node = read(bytes, ClassReader.SKIP_CODE);
			AnnotationNode mixin = find(node.invisibleAnnotations, node.visibleAnnotations, MIXIN);
			for (Object t : values(mixin, "value")) agent.mixins.computeIfAbsent(((Type) t).getInternalName(), k -> new ArrayList<>()).add(bytes);
			for (Object t : values(mixin, "targets")) agent.mixins.computeIfAbsent(((String) t).replace('.', '/'), k -> new ArrayList<>()).add(bytes);
		}
		instrumentation.addTransformer(agent);
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		List<byte[]> list = mixins.get(name);
		if (list == null) return null;
		try {
			ClassNode target = read(bytes, ClassReader.EXPAND_FRAMES);
			for (byte[] mixin : list) weave(target, mixin);
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
			target.accept(writer);
			return writer.toByteArray();
		} catch (Throwable t) {
			System.err.println("MixinAgent: weaving " + name + " failed");
			t.printStackTrace();
			return null;
		}
	}

	private void weave(ClassNode target, byte[] bytes) {
		ClassReader reader = new ClassReader(bytes);
		if ((reader.getAccess() & ACC_INTERFACE) != 0) { // accessor mixin: the target implements it, each getter returns its field
			ClassNode mixin = read(bytes, 0);
			target.interfaces.add(mixin.name);
			for (MethodNode m : mixin.methods) {
				AnnotationNode a = find(m.invisibleAnnotations, m.visibleAnnotations, ACCESSOR);
				if (a == null) continue;
				Type type = Type.getReturnType(m.desc);
				MethodNode getter = new MethodNode(ACC_PUBLIC, m.name, m.desc, null, null);
				getter.visitVarInsn(ALOAD, 0);
				getter.visitFieldInsn(GETFIELD, target.name, (String) value(a, "value"), type.getDescriptor());
				getter.visitInsn(type.getOpcode(IRETURN));
				target.methods.add(getter);
			}
			return;
		}
		ClassNode mixin = new ClassNode();
		reader.accept(new ClassRemapper(mixin, new SimpleRemapper(reader.getClassName(), target.name)), ClassReader.EXPAND_FRAMES);
		target.fields.addAll(mixin.fields);
		List<MethodNode> injectors = new ArrayList<>();
		for (MethodNode m : mixin.methods) {
			if (m.name.startsWith("<") || (m.access & ACC_ABSTRACT) != 0) continue;
			if (find(m.invisibleAnnotations, m.visibleAnnotations, INJECT) != null) injectors.add(m);
			else target.methods.add(m);
		}
		for (String point : List.of("RETURN", "HEAD")) for (MethodNode h : injectors) {
			AnnotationNode inject = find(h.invisibleAnnotations, h.visibleAnnotations, INJECT);
			if (!point.equals(value((AnnotationNode) values(inject, "at").get(0), "value"))) continue;
			List<MethodNode> found = new ArrayList<>();
			for (Object s : values(inject, "method")) for (MethodNode t : target.methods) if (selects((String) s, t, h)) found.add(t);
			if (found.isEmpty()) throw new IllegalStateException("no target " + values(inject, "method") + " in " + target.name + " for " + h.name);
			if ((found.get(0).access & ACC_STATIC) != 0 && (h.access & ACC_STATIC) == 0) unthis(h);
			h.name = "handler$" + handlers++ + "$" + h.name;
			boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
			for (MethodNode t : found) {
				if (point.equals("HEAD")) head(target, t, h, cancellable);
				else tail(target, t, h, cancellable);
			}
			target.methods.add(h);
		}
	}

	private static boolean selects(String selector, MethodNode t, MethodNode h) {
		int p = selector.indexOf('(');
		if (p >= 0) return t.name.equals(selector.substring(0, p)) && t.desc.equals(selector.substring(p));
		return t.name.equals(selector) && h.desc.startsWith(t.desc.substring(0, t.desc.indexOf(')')) + CIR.getDescriptor());
	}

	private static void unthis(MethodNode h) {
		h.access |= ACC_STATIC;
		for (AbstractInsnNode i : h.instructions) {
			if (i instanceof VarInsnNode v) v.var--;
			else if (i instanceof IincInsnNode v) v.var--;
			else if (i instanceof FrameNode f && f.local != null && !f.local.isEmpty()) f.local.remove(0);
		}
		if (h.localVariables != null) {
			h.localVariables.removeIf(l -> l.index == 0);
			h.localVariables.forEach(l -> l.index--);
		}
	}

	private static void head(ClassNode c, MethodNode t, MethodNode h, boolean cancellable) {
		MethodNode code = new MethodNode();
		GeneratorAdapter g = new GeneratorAdapter(code, t.access, t.name, t.desc);
		Type ret = Type.getReturnType(t.desc);
		int cir = t.maxLocals++;
		g.newInstance(CIR);
		g.dup();
		g.push(t.name);
		g.push(cancellable);
		g.invokeConstructor(CIR, Method.getMethod("void <init>(String, boolean)"));
		g.storeLocal(cir, CIR);
		call(g, c, t, h, cir);
		g.loadLocal(cir, CIR);
		g.invokeVirtual(CIR, Method.getMethod("boolean isCancelled()"));
		Label go = g.newLabel();
		g.ifZCmp(GeneratorAdapter.EQ, go);
		g.loadLocal(cir, CIR);
		g.invokeVirtual(CIR, GET);
		g.unbox(ret);
		g.returnValue();
		g.mark(go);
		List<Object> locals = new ArrayList<>();
		if ((t.access & ACC_STATIC) == 0) locals.add(c.name);
		for (Type a : Type.getArgumentTypes(t.desc))
			locals.add(a.getSort() >= Type.ARRAY ? a.getInternalName() : new Object[] { null, INTEGER, INTEGER, INTEGER, INTEGER, INTEGER, FLOAT, LONG, DOUBLE }[a.getSort()]);
		code.instructions.add(new FrameNode(F_NEW, locals.size(), locals.toArray(), 0, new Object[0]));
		code.instructions.add(new InsnNode(NOP)); // keeps a frame the method may have at its start on its own offset
		t.instructions.insert(code.instructions);
	}

	private static void tail(ClassNode c, MethodNode t, MethodNode h, boolean cancellable) {
		Type ret = Type.getReturnType(t.desc);
		int cir = t.maxLocals, value = cir + 1;
		for (AbstractInsnNode i : t.instructions.toArray()) if (i.getOpcode() >= IRETURN && i.getOpcode() <= ARETURN) {
			MethodNode code = new MethodNode();
			GeneratorAdapter g = new GeneratorAdapter(code, t.access, t.name, t.desc);
			g.storeLocal(value, ret);
			g.newInstance(CIR);
			g.dup();
			g.push(t.name);
			g.push(cancellable);
			g.loadLocal(value, ret);
			g.valueOf(ret);
			g.invokeConstructor(CIR, Method.getMethod("void <init>(String, boolean, Object)"));
			g.storeLocal(cir, CIR);
			call(g, c, t, h, cir);
			g.loadLocal(cir, CIR);
			g.invokeVirtual(CIR, GET);
			g.unbox(ret);
			t.instructions.insertBefore(i, code.instructions);
		}
		t.maxLocals += 1 + ret.getSize();
	}

	private static void call(GeneratorAdapter g, ClassNode c, MethodNode t, MethodNode h, int cir) {
		boolean isStatic = (h.access & ACC_STATIC) != 0;
		if (!isStatic) g.loadThis();
		g.loadArgs();
		g.loadLocal(cir, CIR);
		g.visitMethodInsn(isStatic ? INVOKESTATIC : INVOKESPECIAL, c.name, h.name, h.desc, false);
	}

	private static ClassNode read(byte[] bytes, int flags) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, flags);
		return node;
	}

	private static AnnotationNode find(List<AnnotationNode> a, List<AnnotationNode> b, String desc) {
		for (List<AnnotationNode> list : Arrays.asList(a, b)) if (list != null) for (AnnotationNode n : list) if (n.desc.equals(desc)) return n;
		return null;
	}

	private static Object value(AnnotationNode a, String key) {
		for (int i = 0; a != null && a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
		return null;
	}

	private static List<?> values(AnnotationNode a, String key) { Object v = value(a, key); return v == null ? List.of() : (List<?>) v; }
}
