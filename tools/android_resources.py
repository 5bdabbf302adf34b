#!/usr/bin/env python3
"""Android resources for the Maven build, run at generate-sources.

Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
target/classes, their res/ into target/aar-res), rewrites the few resource forms that Debian's
aapt (v1, framework API 29) can't read, then runs aapt once over the app's and the libraries'
resources. That one run gives the resource apk that Robolectric loads and the R classes of the
app's packages and of every library package, which are compiled into target/classes.
Last it writes com/android/tools/test_config.properties for Robolectric.

Usage: android_resources.py <target dir> <android-all jar>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.evtera.application.android.cabinet", "com.evtera.application.android"]
UNREADABLE_QUALIFIERS = re.compile(r"-v(3[0-9]|[4-9][0-9])$")

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1])
android_jar = sys.argv[2]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
r_sources = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.apk")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
app_assets = os.path.join(root, "src", "main", "assets")


def newest(path):
    latest = os.path.getmtime(path)
    for folder, _, files in os.walk(path):
        for name in files:
            latest = max(latest, os.path.getmtime(os.path.join(folder, name)))
    return latest


def unpack_classes(archive, into):
    with zipfile.ZipFile(archive) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.upper().startswith("META-INF/") and (
                    entry.upper().endswith((".SF", ".RSA", ".DSA")) or entry.endswith("MANIFEST.MF")):
                continue
            jar.extract(entry, into)


macros = {}


def read_macros(values_dir):
    for name in os.listdir(values_dir):
        text = open(os.path.join(values_dir, name), encoding="utf-8").read()
        for key, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[key] = value.strip()


def rewrite_values(text):
    text = re.sub(r"<macro [^>]*>[^<]*</macro>", "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<attr [^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    return text


def rewrite_any(text, is_layout):
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    if is_layout:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def copy_res(source, dest):
    for folder in sorted(os.listdir(source)):
        if folder.startswith("values"):
            read_macros(os.path.join(source, folder))
    for folder in sorted(os.listdir(source)):
        if UNREADABLE_QUALIFIERS.search(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(source, folder)):
            src = os.path.join(source, folder, name)
            out = os.path.join(dest, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(src, out)
                continue
            text = open(src, encoding="utf-8").read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            text = rewrite_any(text, folder.startswith("layout"))
            open(out, "w", encoding="utf-8").write(text)


def library_packages_and_res():
    packages, res_dirs = [], []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        archive = os.path.join(aars, name)
        unpacked = os.path.join(aar_res, name[:-4])
        marker = os.path.join(unpacked, ".done")
        if not os.path.exists(marker) or os.path.getmtime(marker) < os.path.getmtime(archive):
            shutil.rmtree(unpacked, ignore_errors=True)
            os.makedirs(unpacked)
            with zipfile.ZipFile(archive) as aar:
                aar.extractall(os.path.join(unpacked, "raw"))
            raw = os.path.join(unpacked, "raw")
            libs = os.path.join(raw, "libs")
            jars = [os.path.join(raw, "classes.jar")] + ([os.path.join(libs, j) for j in os.listdir(libs)
                                                          if j.endswith(".jar")] if os.path.isdir(libs) else [])
            for jar in jars:
                if os.path.exists(jar):
                    unpack_classes(jar, classes)
            if os.path.isdir(os.path.join(raw, "res")):
                copy_res(os.path.join(raw, "res"), os.path.join(unpacked, "res"))
            open(marker, "w").close()
        raw = os.path.join(unpacked, "raw")
        text = open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', text).group(1)
        r_txt = os.path.join(raw, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(package)
        if os.path.isdir(os.path.join(unpacked, "res")):
            res_dirs.append(os.path.join(unpacked, "res"))
    return packages, res_dirs


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(aar_res, exist_ok=True)
    packages, res_dirs = library_packages_and_res()
    inputs = [manifest, app_res] + ([app_assets] if os.path.isdir(app_assets) else [])
    stamp = os.path.join(target, "resources.stamp")
    if os.path.exists(stamp) and os.path.exists(apk) and \
            max(newest(p) for p in inputs + res_dirs) < os.path.getmtime(stamp):
        write_test_config()
        return
    shutil.rmtree(r_sources, ignore_errors=True)
    os.makedirs(r_sources)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-J", r_sources, "-F", apk,
               "--extra-packages", ":".join(sorted(set(APP_PACKAGES + packages))), "-S", app_res]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir(app_assets):
        command += ["-A", app_assets]
    if subprocess.run(command).returncode != 0:
        sys.exit("aapt failed")
    sources = [os.path.join(folder, name) for folder, _, files in os.walk(r_sources) for name in files]
    add_lstar(sources)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
    open(stamp, "w").close()
    write_test_config()


LSTAR = 0x0101063e  # android:lStar, from API 31: aapt's API 29 framework lacks it


def add_lstar(sources):
    """Puts android:lStar back into the styleables that declare it, so the libraries' R fields exist."""
    names = set()
    for folder, _, files in os.walk(aar_res):
        if "/raw/res/values" in folder:
            for name in files:
                text = open(os.path.join(folder, name), encoding="utf-8").read()
                for styleable, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    if 'name="android:lStar"' in body:
                        names.add(styleable)
    for source in sources:
        text = open(source, encoding="utf-8").read()
        for styleable in names:
            match = re.search(r"int\[\] %s = \{([^}]*)\}" % styleable, text)
            if not match:
                continue
            ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", match.group(1))]
            position = sum(1 for v in ids if v < LSTAR)
            ids.insert(position, LSTAR)
            text = text[:match.start(1)] + ", ".join("0x%08x" % v for v in ids) + text[match.end(1):]
            text = re.sub(r"int %s_(\w+) = (\d+);" % styleable, lambda m: "int %s_%s = %d;" % (
                styleable, m.group(1), int(m.group(2)) + (int(m.group(2)) >= position)), text)
            text = text.replace("int[] %s = {" % styleable, "int %s_android_lStar = %d;\n        public static final int[] %s = {"
                                % (styleable, position, styleable), 1)
        open(source, "w", encoding="utf-8").write(text)


def write_test_config():
    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    assets = app_assets if os.path.isdir(app_assets) else os.path.join(target, "empty-assets")
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as config:
        config.write("android_resource_apk=%s\n" % apk)
        config.write("android_merged_manifest=%s\n" % manifest)
        config.write("android_merged_assets=%s\n" % assets)
        config.write("android_custom_package=com.evtera.cabinet1c\n")


main()
