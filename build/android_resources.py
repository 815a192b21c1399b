#!/usr/bin/env python3
"""Android build step run by Maven (generate-sources), from the project root.

Maven copies the AAR dependencies to target/aar. This step
- puts each AAR's classes (classes.jar, libs/*.jar) where javac and surefire see them: target/classes,
  or target/test-classes for the AARs that only Robolectric needs;
- compiles the app's res together with every AAR's res with Debian's aapt (v1), after rewriting the
  aapt2-only forms of the library resources into their aapt v1 equivalents (names and values kept);
- writes R.java of com.quasarix.otoreport and an R class for each library that reads its own R;
- writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

PACKAGE = "com.quasarix.otoreport"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("monitor-", "espresso-")
ANY_FORMAT = "reference|color|dimension|float|integer|string|boolean|fraction"

target = os.path.abspath("target")
unpacked = os.path.join(target, "aar-x")
gen = os.path.join(target, "generated-sources", "r")


def unpack_aars():
    """Unpacks every AAR once and returns {name: directory}, in extraction order."""
    names = sorted(os.path.basename(p)[:-4] for p in glob.glob(os.path.join(target, "aar", "*.aar")))
    # tracing-android 2.x holds a newer copy of the classes of tracing 1.x: let it win
    names.sort(key=lambda n: n.startswith("tracing-android"))
    dirs = {}
    for name in names:
        d = os.path.join(unpacked, name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(target, "aar", name + ".aar")) as z:
                z.extractall(d)
            classes = os.path.join(target, "test-classes" if name.startswith(TEST_ONLY) else "classes")
            for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        dirs[name] = d
    return dirs


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"</id>", "</item>", text)
    text = re.sub(r'<attr\s+[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fixed_res(name, src, macros):
    """Copies an AAR's res to target/aar-res/<name>, rewritten for aapt v1."""
    out = os.path.join(target, "aar-res", name)
    if os.path.isdir(out):
        shutil.rmtree(out)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            dest = os.path.join(out, rel, f)
            if not f.endswith(".xml"):
                shutil.copyfile(path, dest)
                continue
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            if rel.startswith("values"):
                text = re.sub(r"\s*<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", rewrite_values(text))
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            with open(dest, "w", encoding="utf-8") as fh:
                fh.write(text)
    return out


def collect_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, "values*", "*.xml")):
            with open(path, encoding="utf-8") as fh:
                for name, value in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', fh.read()):
                    macros[name] = value.strip()
    return macros


def newer_android_resources(res_dirs, android_all):
    """A tiny resource package 'android' declaring what library resources use and framework-res.apk
    (API 29) lacks, at the ids android-all (SDK 35) gives them."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)", dump))
    used = set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, "**", "*.xml"), recursive=True):
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            used.update("%s/%s" % m for m in re.findall(r"@\+?android:(\w+)/([\w.]+)", text))
            used.update("attr/" + m for m in re.findall(r"\?android:(?:attr/)?([\w.]+)", text))
            used.update("attr/" + m for m in re.findall(r"\sandroid:(\w+)\s*=", text))
            used.update("attr/" + m for m in re.findall(r'name="android:(\w+)"', text))
    missing = sorted(used - known)
    types = sorted({m.split("/")[0] for m in missing})
    javap = subprocess.run(["javap", "-constants", "-cp", android_all] + ["android.R$" + t for t in types],
                           capture_output=True, text=True, check=True).stdout
    ids, current = {}, None
    for line in javap.splitlines():
        klass = re.match(r"public (?:static )?final class android\.R\$(\w+)", line)
        if klass:
            current = klass.group(1)
        field = re.search(r"public static final int (\w+) = (-?\d+);", line)
        if field:
            ids["%s/%s" % (current, field.group(1))] = int(field.group(2))
    base = os.path.join(target, "android-extra")
    values = os.path.join(base, "res", "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(base, "AndroidManifest.xml"), "w") as fh:
        fh.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(values, "public.xml"), "w") as fh:
        fh.write("<resources>\n")
        for res in missing:
            kind, name = res.split("/")
            if kind == "attr":
                fh.write('    <attr name="%s" format="%s"/>\n' % (name, ANY_FORMAT))
            else:
                fh.write('    <item type="%s" name="%s">#00000000</item>\n' % (kind, name))
            fh.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[res]))
        fh.write("</resources>\n")
    apk = os.path.join(base, "android-extra.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(base, "AndroidManifest.xml"),
                    "-S", os.path.join(base, "res"), "-F", apk], check=True)
    return apk


def library_r_classes(dirs):
    """An R class for each library package with resources, its type classes extending the app's."""
    with open(os.path.join(gen, *PACKAGE.split("."), "R.java"), encoding="utf-8") as fh:
        app_r = fh.read()
    app_r = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", app_r)
    with open(os.path.join(gen, *PACKAGE.split("."), "R.java"), "w", encoding="utf-8") as fh:
        fh.write(app_r)
    types = re.findall(r"public static class (\w+) \{", app_r)
    packages = set()
    for d in dirs.values():
        rtxt = os.path.join(d, "R.txt")
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as fh:
                packages.add(re.search(r'package="([^"]+)"', fh.read()).group(1))
    for pkg in sorted(packages - {PACKAGE}):
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (t, PACKAGE, t) for t in types)
        os.makedirs(os.path.join(gen, *pkg.split(".")), exist_ok=True)
        with open(os.path.join(gen, *pkg.split("."), "R.java"), "w", encoding="utf-8") as fh:
            fh.write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))


def main():
    dirs = unpack_aars()
    lib_res = [os.path.join(d, "res") for d in dirs.values() if os.path.isdir(os.path.join(d, "res"))]
    macros = collect_macros(lib_res)
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
            "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", FRAMEWORK, "-I", newer_android_resources(lib_res, sys.argv[1]),
            "-F", os.path.join(target, "otoreport.ap_")]
    for name, d in dirs.items():
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            args += ["-S", fixed_res(name, os.path.join(d, "res"), macros)]
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    library_r_classes(dirs)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % os.path.join(target, "otoreport.ap_"))
        fh.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        fh.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
