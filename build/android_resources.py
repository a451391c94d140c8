#!/usr/bin/env python3
"""Puts the AARs' classes on the class path, links the app's and the libraries' resources with
Debian's aapt against framework-res.apk, and writes R for the app and for each library package.

Usage: android_resources.py <project dir> <build dir>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.mitarel.photomackup"
work = os.path.join(target, "aar")
r_dir = os.path.join(target, "generated-sources", "r")


def paths(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" not in z.namelist():
            return
        with zipfile.ZipFile(z.open("classes.jar")) as jar:
            for entry in jar.namelist():
                if entry.endswith(".class") and not entry.endswith("module-info.class"):
                    jar.extract(entry, into)


def copy_res(aar, name):
    """Copies an AAR's res dir and rewrites what aapt 1 can't read; returns (res dir, package, R.txt)."""
    out = os.path.join(work, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        members = [m for m in z.namelist() if m.startswith("res/") and not m.endswith("/")]
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        r_txt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
        for m in members:
            z.extract(m, out)
    res = os.path.join(out, "res")
    if not members:
        return None, package, r_txt
    declared, used = set(), set()
    for root, _, files in os.walk(res):
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            if os.path.basename(root).startswith("values"):
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>",
                              lambda m: re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                                               lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0)),
                              text, flags=re.S)
                declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
            else:
                used.update(re.findall(r'"@\+id/([^"]+)"', text))
            open(path, "w", encoding="utf-8").write(text)
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "generated_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in missing) + "</resources>\n")
    return res, package, r_txt


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    main_aars = paths("aars-main.txt")
    libs = []
    for aar in main_aars:
        unpack_classes(aar, classes)
        res, package, r_txt = copy_res(aar, os.path.basename(aar)[:-4])
        libs.append((res, package, r_txt))
    for aar in paths("aars-all.txt"):
        if aar not in main_aars:
            unpack_classes(aar, test_classes)

    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    symbols = os.path.join(target, "aapt-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(base, "src/main/res")]
    for res, _, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", r_dir, "--output-text-symbols", symbols, "-F", os.path.join(target, "resources.apk")]
    subprocess.run(cmd, check=True)

    values = {}
    for line in open(os.path.join(symbols, "R.txt")):
        kind, type_, name, value = line.rstrip("\n").split(" ", 3)
        values[(type_, name)] = (kind, value)
    for _, package, r_txt in libs:
        if package == APP_PACKAGE or not r_txt.strip():
            continue
        by_type = {}
        for line in r_txt.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                by_type.setdefault(parts[1], []).append(parts[2])
        out = os.path.join(r_dir, *package.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w") as f:
            f.write(f"package {package};\n\npublic final class R {{\n")
            for type_, names in by_type.items():
                f.write(f"  public static final class {type_} {{\n")
                for name in dict.fromkeys(names):
                    kind, value = values[(type_, name)]
                    java_type = "int[]" if kind == "int[]" else "int"
                    f.write(f"    public static final {java_type} {name} = {value};\n")
                f.write("  }\n")
            f.write("}\n")


main()
