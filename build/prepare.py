#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml).

1. Unpacks the AARs that Maven copied to target/aars: their classes onto target/classes (the
   support library's names that one still calls turned to AndroidX's),
   their res/ folders, rewritten where Debian's aapt (v1) can't read them, to target/aar-res.
2. Compiles src/main/res with them through aapt into target/resources.ap_ (what Robolectric
   reads) and target/R.txt.
3. Writes R for the app's package, for every package that the code takes R from, and for
   each AAR's package (with that AAR's names), into target/generated-sources/r.
4. Makes target/src: src/main/java less the files that left-out.txt names, stubs/, and R;
   and target/test-src: src/test/java less the tests that left-out.txt names.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.velvovan.app'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages that use R with no import (same package)
SAME_PACKAGE_R = ['app.gallery', 'app.cart', 'app.prefs', 'com.alrato', 'com.dallenia.tracker',
                  'country.picker.res', 'app.ui.binding4']


# The support library's names that an AAR built before AndroidX still calls (the sliding panel),
# and the AndroidX names that stand for them, as Android's build (Jetifier) turns them.
SUPPORT_NAMES = [(b'android/support/v4/widget/ScrollerCompat', b'androidx/core/widget/ScrollerCompat'),
                 (b'android/support/v4/view/', b'androidx/core/view/'),
                 (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
# the size of each constant pool entry that is not text, by its tag
CONSTANT_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(data):
    """The class file with the support library's names in its constant pool turned to AndroidX's."""
    if not any(old in data for old, _ in SUPPORT_NAMES):
        return data
    out, i, n = [data[:10]], 10, 1
    while n < struct.unpack('>H', data[8:10])[0]:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_NAMES:
                text = text.replace(old, new)
            out.append(b'\x01' + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + CONSTANT_SIZES[tag]])
            i += CONSTANT_SIZES[tag]
            n += 1 if tag in (5, 6) else 0
        n += 1
    out.append(data[i:])
    return b''.join(out)


def unpack_aars():
    aars = os.path.join(T, 'aars')
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    result = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        out = os.path.join(T, 'aar', name[:-4])
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            open(stamp, 'w').close()
        result.append(out)
        # the AAR's classes are already on target/classes since the last clean
        unpacked = os.path.join(classes, 'META-INF', 'unpacked-' + name)
        if os.path.exists(unpacked):
            continue
        libs = os.path.join(out, 'libs')
        jars = [os.path.join(out, 'classes.jar')] + (
            [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')] if os.path.isdir(libs) else [])
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        if info.filename.endswith('.class') and not info.filename.startswith('META-INF/versions'):
                            target = os.path.join(classes, info.filename)
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, 'wb') as f:
                                f.write(jetify(z.read(info)))
                        elif info.filename.endswith('.kotlin_module'):
                            z.extract(info, classes)
        os.makedirs(os.path.dirname(unpacked), exist_ok=True)
        open(unpacked, 'w').close()
    return result


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_res(aar_dirs):
    """Copies each AAR's res/ to target/aar-res/<aar>, rewritten for aapt v1."""
    macros = {}
    for d in aar_dirs:
        values = os.path.join(d, 'res', 'values', 'values.xml')
        if os.path.exists(values):
            for m in MACRO.finditer(open(values, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    out_dirs = []
    for d in aar_dirs:
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(T, 'aar-res', os.path.basename(d))
        out_dirs.append(out)
        if os.path.exists(out + '.done'):
            continue
        shutil.rmtree(out, ignore_errors=True)
        for folder in os.listdir(res):
            m = re.search(r'-v(\d+)', folder)
            if m and int(m.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(out, folder))
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(src, dst)
                    continue
                text = open(src, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                    for n in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text):
                        text = text.replace('@dimen/' + n + '<', '@fraction/' + n + '<')
                    text = MACRO.sub('', text)
                    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                                  r'<item name="\1" type="fraction">\2</item>', text)
                    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                else:
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                for name, value in macros.items():
                    text = text.replace('@macro/' + name, value)
                open(dst, 'w', encoding='utf-8').write(text)
        open(out + '.done', 'w').close()
    return out_dirs


def aar_package(d):
    manifest = os.path.join(d, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m:
            return m.group(1)
    return None


def run_aapt(res_dirs):
    gen = os.path.join(T, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T]
    subprocess.run(cmd, check=True)


SYMBOL = re.compile(r'^(int(?:\[\])?) (\w+) (\w+) (.*)$')


def read_symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        m = SYMBOL.match(line.strip())
        if m:
            table.setdefault(m.group(2), {})[m.group(3)] = (m.group(1), m.group(4))
    return table


def write_r(package, table, names=None):
    """The app's R holds every name (fields not final, so that no compiled class keeps an old id); every other package's R has, for each kind, a class that
    extends the app's, so that its names resolve there (in source and in the AARs' bytecode)."""
    lines = ['/* Written by build/prepare.py from aapt\'s R.txt. */', 'package %s;' % package, '',
             'public final class R {']
    for kind in sorted(table):
        if names is not None:
            if kind in names:
                lines.append('  public static final class %s extends %s.R.%s {}' % (kind, APP_PACKAGE, kind))
            continue
        lines.append('  public static class %s {' % kind)
        for n, (t, v) in sorted(table[kind].items()):
            lines.append('    public static %s %s = %s;' % (t, n, v))  # not constants: no stale inlined ids
        lines.append('  }')
    lines.append('}')
    d = os.path.join(T, 'generated-sources', 'r', *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


R_IMPORT = re.compile(r'^import\s+([\w.]+?)\.R(?:\.\w+)*(?:\s+as\s+\w+)?\s*;?\s*$', re.M)


def r_packages():
    found = set(SAME_PACKAGE_R)
    for base in ('src/main/java', 'stubs', 'src/test/java'):
        for dirpath, _, files in os.walk(os.path.join(ROOT, base)):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    text = open(os.path.join(dirpath, f), encoding='utf-8', errors='replace').read()
                    found.update(R_IMPORT.findall(text))
    return found


def source_tree():
    out = os.path.join(T, 'src')
    shutil.rmtree(out, ignore_errors=True)
    left_out = set()
    lo = os.path.join(ROOT, 'left-out.txt')
    if os.path.exists(lo):
        left_out = {l.strip() for l in open(lo, encoding='utf-8') if l.strip() and not l.startswith('#')}
    for base in ('src/main/java', 'stubs'):
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                path = os.path.join(dirpath, f)
                rel = os.path.relpath(path, ROOT)
                if not f.endswith(('.kt', '.java')) or rel in left_out:
                    continue
                dst = os.path.join(out, base.replace('/', '_'), os.path.relpath(path, top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(path, dst)
    shutil.copytree(os.path.join(T, 'generated-sources', 'r'), os.path.join(out, 'r'))
    # tests of files that are left out stay out with them (named in left-out.txt too)
    tests = os.path.join(T, 'test-src')
    shutil.rmtree(tests, ignore_errors=True)
    top = os.path.join(ROOT, 'src/test/java')
    for dirpath, _, files in os.walk(top):
        for f in files:
            path = os.path.join(dirpath, f)
            if os.path.relpath(path, ROOT) not in left_out:
                dst = os.path.join(tests, os.path.relpath(path, top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(path, dst)


def main():
    aar_dirs = unpack_aars()
    res_dirs = rewrite_res(aar_dirs)
    run_aapt(res_dirs)
    table = read_symbols(os.path.join(T, 'R.txt'))
    shutil.rmtree(os.path.join(T, 'generated-sources', 'r'), ignore_errors=True)
    aar_packages = {}
    for d in aar_dirs:
        pkg = aar_package(d)
        rtxt = os.path.join(d, 'R.txt')
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt):
            names = aar_packages.setdefault(pkg, {})
            for kind, fields in read_symbols(rtxt).items():
                names.setdefault(kind, set()).update(fields)
    for pkg, names in aar_packages.items():
        write_r(pkg, table, names)
    write_r(APP_PACKAGE, table)
    for pkg in sorted(r_packages() - set(aar_packages) - {APP_PACKAGE}):
        write_r(pkg, table, table)
    source_tree()


if __name__ == '__main__':
    main()
