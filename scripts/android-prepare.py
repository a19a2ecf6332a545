#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, makes their
resources readable by Debian's aapt (v1, framework API 29), compiles the app's resources into
target/app.ap_ and writes R.java for the app and for every library package.
Usage: android-prepare.py <basedir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
aar_dir = os.path.join(target, 'aar')
work = os.path.join(target, 'aar-unpacked')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
app_pkg = 'com.dordero.location'
framework = '/usr/share/android-framework-res/framework-res.apk'
stamp = os.path.join(work, '.done')


def newest(paths):
    return max((os.path.getmtime(p) for p in paths), default=0)


def unpack():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        fix_res(os.path.join(out, 'res'))
    manifest = os.path.join(classes, 'META-INF', 'MANIFEST.MF')
    if os.path.exists(manifest):
        os.remove(manifest)


def api_level(qualifiers):
    m = re.search(r'-v(\d+)$', qualifiers)
    return int(m.group(1)) if m else 0


def fix_res(res):
    """Rewrites what aapt v1 refuses (see ANDROID-BUILD.md)."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if api_level(d) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    for f in files:
        text = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                     lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        if not os.path.basename(os.path.dirname(f)).startswith('values'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def shim_apk():
    """A tiny "android" package declaring the post-API-29 attributes that library styleables name."""
    d = os.path.join(target, 'android-shim')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w').write(
        '<resources>\n<attr name="lStar" format="float"/>\n'
        '<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    apk = os.path.join(d, 'shim.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', framework, '-F', apk], check=True,
                   stdout=subprocess.DEVNULL)
    return apk


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def main():
    aars = glob.glob(os.path.join(aar_dir, '*.aar'))
    if not os.path.exists(stamp) or newest(aars) > os.path.getmtime(stamp):
        unpack()
        os.makedirs(work, exist_ok=True)
        open(stamp, 'w').close()
    libs = sorted(d for d in glob.glob(os.path.join(work, '*')) if os.path.isdir(d))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    cmd += ['-I', framework, '-I', shim_apk(), '-J', gen, '-F', os.path.join(target, 'app.ap_')]
    p = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'entry index.*beyond type entryCount|ResTable_typeSpec entry count inconsistent|^\s*$')
    for line in p.stderr.splitlines():
        if not noise.search(line):
            print(line, file=sys.stderr)
    if p.returncode != 0:
        sys.exit(p.returncode)
    r_java = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    text = open(r_java, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    open(r_java, 'w', encoding='utf-8').write(text)
    types = re.findall(r'public static class (\w+) \{', text)
    done = {app_pkg}
    for lib in libs:
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(os.path.join(lib, 'R.txt')) or not os.path.exists(manifest):
            continue
        pkg = package_of(manifest)
        if not pkg or pkg in done:
            continue
        done.add(pkg)
        out = os.path.join(gen, *pkg.split('.'))
        os.makedirs(out, exist_ok=True)
        body = ''.join(f'  public static final class {t} extends {app_pkg}.R.{t} {{}}\n' for t in types)
        open(os.path.join(out, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')


main()
