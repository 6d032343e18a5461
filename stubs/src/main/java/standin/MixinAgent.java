// Stand-in for the Mixin runtime: a java agent that weaves the mod's mixins into the stand-in classes.
package standin;

import static org.objectweb.asm.Opcodes.*;
import java.io.*;
import java.lang.instrument.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public final class MixinAgent implements ClassFileTransformer {
	static final String MIXIN_PACKAGE = "Lorg/spongepowered/asm/mixin/", INJECT = MIXIN_PACKAGE + "injection/Inject;";
	static final Type CIR = Type.getObjectType("org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable");
	final Map<String, List<byte[]>> mixins = new HashMap<>();
	int handlers;

	public static void premain(String config, Instrumentation inst) throws IOException {
		if (config == null || config.isEmpty()) return;
		var agent = new MixinAgent();
		var json = com.google.gson.JsonParser.parseString(new String(load("mixin config ", config, ""), "UTF-8")).getAsJsonObject();
		String pkg = json.get("package").getAsString();
		for (String side : List.of("mixins", "client")) if (json.has(side)) for (var e : json.getAsJsonArray(side)) {
			byte[] bytes = load("mixin class ", (pkg + "." + e.getAsString()).replace('.', '/'), ".class");
			var mixin = find(read(bytes, ClassReader.SKIP_CODE).invisibleAnnotations, MIXIN_PACKAGE + "Mixin;");
			for (String key : List.of("value", "targets")) for (Object t : values(mixin, key))
				agent.mixins.computeIfAbsent(t instanceof Type y ? y.getInternalName() : ((String) t).replace('.', '/'), k -> new ArrayList<>()).add(bytes);
		}
		inst.addTransformer(agent);
	}

	static byte[] load(String what, String name, String ext) throws IOException {
		try (var in = ClassLoader.getSystemClassLoader().getResourceAsStream(name + ext)) {
			if (in == null) throw new FileNotFoundException(what + name + " not on the classpath");
			return in.readAllBytes();
		}
	}

	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, java.security.ProtectionDomain domain, byte[] bytes) {
		List<byte[]> list = mixins.get(name);
		if (list == null) return null;
		try {
			ClassNode target = read(bytes, ClassReader.EXPAND_FRAMES);
			for (byte[] mixin : list) weave(target, mixin);
			var w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
			target.accept(w);
			return w.toByteArray();
		} catch (Throwable t) {
			System.err.println("MixinAgent: weaving " + name + " failed");
			t.printStackTrace();
			return null;
		}
	}

	void weave(ClassNode target, byte[] bytes) {
		var reader = new ClassReader(bytes);
		if ((reader.getAccess() & ACC_INTERFACE) != 0) {
			ClassNode mixin = read(bytes, 0);
			target.interfaces.add(mixin.name);
			for (MethodNode m : mixin.methods) {
				// The generated getter reads the field named by the annotation's value, whereas
				// Mixin can also work the field name out from the accessor method's name.
				var a = find(m.invisibleAnnotations, MIXIN_PACKAGE + "gen/Accessor;");
				if (a == null) continue;
				Type type = Type.getReturnType(m.desc);
				var g = new MethodNode(ACC_PUBLIC, m.name, m.desc, null, null);
				g.visitVarInsn(ALOAD, 0);
				g.visitFieldInsn(GETFIELD, target.name, (String) value(a, "value"), type.getDescriptor());
				g.visitInsn(type.getOpcode(IRETURN));
				target.methods.add(g);
			}
			return;
		}
		var mixin = new ClassNode();
		reader.accept(new ClassRemapper(mixin, new SimpleRemapper(reader.getClassName(), target.name)), ClassReader.EXPAND_FRAMES);
		target.fields.addAll(mixin.fields);
		List<MethodNode> injectors = new ArrayList<>();
		for (MethodNode m : mixin.methods)
			if (!m.name.startsWith("<") && (m.access & ACC_ABSTRACT) == 0) (find(m.invisibleAnnotations, INJECT) != null ? injectors : target.methods).add(m);
		for (String point : List.of("RETURN", "HEAD")) for (MethodNode h : injectors) {
			var inject = find(h.invisibleAnnotations, INJECT);
			if (!point.equals(value((AnnotationNode) values(inject, "at").get(0), "value"))) continue;
			List<MethodNode> found = new ArrayList<>();
			for (Object s : values(inject, "method")) for (MethodNode t : target.methods) if (selects((String) s, t, h)) found.add(t);
			if (found.isEmpty()) throw new IllegalStateException("no target " + values(inject, "method") + " in " + target.name + " for " + h.name);
			if ((found.get(0).access & ACC_STATIC) != 0 && (h.access & ACC_STATIC) == 0) {
				h.access |= ACC_STATIC;
				for (var i : h.instructions)
					if (i instanceof VarInsnNode v) v.var--;
					else if (i instanceof IincInsnNode v) v.var--;
					else if (i instanceof FrameNode f && f.local != null && !f.local.isEmpty()) f.local.remove(0);
				if (h.localVariables != null) {
					h.localVariables.removeIf(l -> l.index == 0);
					h.localVariables.forEach(l -> l.index--);
				}
			}
			h.name = "handler$" + handlers++ + "$" + h.name;
			boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
			for (MethodNode t : found) inject(target, t, h, cancellable, point.equals("HEAD"));
			target.methods.add(h);
		}
	}

	static boolean selects(String selector, MethodNode t, MethodNode h) {
		int p = selector.indexOf('(');
		if (p >= 0) return t.name.equals(selector.substring(0, p)) && t.desc.equals(selector.substring(p));
		return t.name.equals(selector) && h.desc.startsWith(t.desc.substring(0, t.desc.indexOf(')')) + CIR.getDescriptor());
	}

	static void inject(ClassNode c, MethodNode t, MethodNode h, boolean cancellable, boolean head) {
		Type ret = Type.getReturnType(t.desc);
		int cir = head ? t.maxLocals++ : t.maxLocals, value = cir + 1;
		for (var i : head ? new AbstractInsnNode[1] : t.instructions.toArray()) if (head || i.getOpcode() >= IRETURN && i.getOpcode() <= ARETURN) {
			var code = new MethodNode();
			var g = new GeneratorAdapter(code, t.access, t.name, t.desc);
			if (!head) g.storeLocal(value, ret);
			g.newInstance(CIR);
			g.dup();
			g.push(t.name);
			g.push(cancellable);
			if (!head) {
				g.loadLocal(value, ret);
				g.valueOf(ret);
			}
			g.invokeConstructor(CIR, Method.getMethod("void <init>(String, boolean" + (head ? ")" : ", Object)")));
			g.storeLocal(cir, CIR);
			boolean st = (h.access & ACC_STATIC) != 0;
			if (!st) g.loadThis();
			g.loadArgs();
			g.loadLocal(cir, CIR);
			g.visitMethodInsn(st ? INVOKESTATIC : INVOKESPECIAL, c.name, h.name, h.desc, false);
			Label go = g.newLabel();
			if (head) {
				g.loadLocal(cir, CIR);
				g.invokeVirtual(CIR, Method.getMethod("boolean isCancelled()"));
				g.ifZCmp(GeneratorAdapter.EQ, go);
			}
			g.loadLocal(cir, CIR);
			g.invokeVirtual(CIR, Method.getMethod("Object getReturnValue()"));
			g.unbox(ret);
			if (!head) {
				t.instructions.insertBefore(i, code.instructions);
				continue;
			}
			g.returnValue();
			g.mark(go);
			List<Object> locals = new ArrayList<>();
			if ((t.access & ACC_STATIC) == 0) locals.add(c.name);
			for (Type a : Type.getArgumentTypes(t.desc))
				locals.add(a.getSort() >= Type.ARRAY ? a.getInternalName() : new Object[] { null, INTEGER, INTEGER, INTEGER, INTEGER, INTEGER, FLOAT, LONG, DOUBLE }[a.getSort()]);
			code.instructions.add(new FrameNode(F_NEW, locals.size(), locals.toArray(), 0, new Object[0]));
			code.instructions.add(new InsnNode(NOP));
			t.instructions.insert(code.instructions);
		}
		if (!head) t.maxLocals += 1 + ret.getSize();
	}

	static ClassNode read(byte[] bytes, int flags) {
		var n = new ClassNode();
		new ClassReader(bytes).accept(n, flags);
		return n;
	}

	static AnnotationNode find(List<AnnotationNode> list, String desc) {
		if (list != null) for (var n : list) if (n.desc.equals(desc)) return n;
		return null;
	}

	static Object value(AnnotationNode a, String key) {
		for (int i = 0; a != null && a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
		return null;
	}

	static List<?> values(AnnotationNode a, String key) { Object v = value(a, key); return v == null ? List.of() : (List<?>) v; }
}
