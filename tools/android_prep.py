#!/usr/bin/env python3
"""Android glue for a plain Maven build (no Android SDK, no Gradle).

Run by exec-maven-plugin in the generate-sources phase, after
maven-dependency-plugin:list wrote the resolved dependencies (with scopes and
absolute file names) to --deps.  It

  1. runs Jetifier (tools/Jetify.java) on AARs still using android.support
     classes they do not contain themselves (SmartRefreshLayout 2.x);
  2. unpacks every AAR dependency: classes.jar + libs/*.jar of compile/provided
     AARs go into target/classes (so kotlinc, javac and surefire see them),
     those of runtime/test AARs into target/test-classes;
  3. copies the AARs' res/ folders, rewriting the few aapt2-only constructs
     that aapt v1 rejects;
  4. runs aapt v1 against the Android 10 framework (framework-res.apk) on the
     app's res/ plus all library res/ folders -> resources apk + R.txt;
  5. writes R.java for every app package (all symbols) and for every library
     package (the symbols listed in that AAR's R.txt), all sharing one table.

Framework attributes newer than the Android 10 framework (e.g. android:lStar,
API 31) that libraries reference inside <declare-styleable> are dropped before
aapt and put back into the generated styleable arrays with their real ids,
read from android.R$attr in the android-all jar on the class path.
"""
import argparse
import io
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK_APK = '/usr/share/android-framework-res/framework-res.apk'
SCOPES = ('compile', 'provided', 'system', 'runtime', 'test')
CLASS_SCOPES = ('compile', 'provided', 'system')   # -> target/classes


def log(msg):
    print('[android-prep] ' + msg, flush=True)


def die(msg):
    print('[android-prep] ERROR: ' + msg, file=sys.stderr, flush=True)
    sys.exit(1)


# --------------------------------------------------------------------------
# 2. dependencies
# --------------------------------------------------------------------------
class Dep(object):
    def __init__(self, group, artifact, type_, classifier, version, scope, path):
        self.group, self.artifact, self.type = group, artifact, type_
        self.classifier, self.version, self.scope, self.path = classifier, version, scope, path

    @property
    def key(self):
        return '%s:%s' % (self.group, self.artifact)


def read_deps(path):
    """Parse `mvn dependency:list -DoutputAbsoluteArtifactFilename=true` output."""
    deps = []
    for line in open(path, encoding='utf-8'):
        line = line.strip().split(' -- ')[0].strip()
        parts = line.split(':')
        if len(parts) < 6:
            continue
        idx = next((i for i in (4, 5) if i < len(parts) and parts[i] in SCOPES), None)
        if idx is None:
            continue
        classifier = parts[3] if idx == 5 else None
        deps.append(Dep(parts[0], parts[1], parts[2], classifier, parts[idx - 1], parts[idx],
                        ':'.join(parts[idx + 1:])))
    return deps


def framework_attr_ids(deps):
    """public android:attr ids of the newest framework: android.R$attr from android-all."""
    for d in deps:
        if d.group == 'org.robolectric' and d.artifact.startswith('android-all') and d.path.endswith('.jar'):
            with zipfile.ZipFile(d.path) as z:
                try:
                    data = z.read('android/R$attr.class')
                except KeyError:
                    continue
            return parse_int_constants(data)
    return {}


def parse_int_constants(data):
    """Minimal class-file reader: static final int fields with ConstantValue."""
    import struct
    pos = [8]

    def u1():
        v = data[pos[0]]
        pos[0] += 1
        return v

    def u2():
        v = struct.unpack('>H', data[pos[0]:pos[0] + 2])[0]
        pos[0] += 2
        return v

    def u4():
        v = struct.unpack('>I', data[pos[0]:pos[0] + 4])[0]
        pos[0] += 4
        return v
    count = u2()
    cp = [None] * count
    i = 1
    while i < count:
        tag = u1()
        if tag == 1:
            n = u2()
            cp[i] = data[pos[0]:pos[0] + n].decode('utf-8', 'replace')
            pos[0] += n
        elif tag == 3:
            cp[i] = struct.unpack('>i', struct.pack('>I', u4()))[0]
        elif tag in (4,):
            u4()
        elif tag in (5, 6):
            u4(), u4()
            i += 1
        elif tag in (7, 8, 16, 19, 20):
            u2()
        elif tag in (9, 10, 11, 12, 17, 18):
            u2(), u2()
        elif tag == 15:
            u1(), u2()
        else:
            raise ValueError('bad constant pool tag %d' % tag)
        i += 1
    u2(), u2(), u2()
    for _ in range(u2()):
        u2()
    out = {}
    for _ in range(u2()):
        u2()
        name = cp[u2()]
        u2()
        for _ in range(u2()):
            aname = cp[u2()]
            alen = u4()
            if aname == 'ConstantValue':
                v = cp[struct.unpack('>H', data[pos[0]:pos[0] + 2])[0]]
                if isinstance(v, int):
                    out[name] = v
            pos[0] += alen
    return out


# --------------------------------------------------------------------------
# 3. AARs
# --------------------------------------------------------------------------
SKIP_ENTRY = re.compile(r'^(META-INF/(MANIFEST\.MF|[^/]+\.(SF|RSA|DSA|EC)|versions/.*)|module-info\.class)$')


def unpack_jar_bytes(data, dest, written):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for info in jar.infolist():
            name = info.filename
            if name.endswith('/') or SKIP_ENTRY.match(name):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(jar.read(info))
            written.append(os.path.abspath(target))


def explode_aar(dep, work):
    """Extract res/, assets/, AndroidManifest.xml and R.txt; return info dict."""
    base = os.path.join(work, 'aar', dep.group, dep.artifact)
    shutil.rmtree(base, ignore_errors=True)
    os.makedirs(base)
    jars = []
    with zipfile.ZipFile(dep.path) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith('/'):
                continue
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                jars.append(z.read(info))
            elif n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt'):
                z.extract(info, base)
    package = None
    manifest = os.path.join(base, 'AndroidManifest.xml')
    if os.path.isfile(manifest):
        package = ET.parse(manifest).getroot().get('package')
    res = os.path.join(base, 'res')
    has_res = os.path.isdir(res) and any(files for _, _, files in os.walk(res))
    symbols = None
    rtxt = os.path.join(base, 'R.txt')
    if os.path.isfile(rtxt):
        symbols = set()
        for line in open(rtxt, encoding='utf-8'):
            p = line.split()
            if len(p) >= 3:
                symbols.add((p[1], p[2]))
    return dict(dir=base, jars=jars, package=package, has_res=has_res, symbols=symbols)


SUPPORT_REF = re.compile(rb'L?(android/support/[A-Za-z0-9_/$]+)')


def support_refs(aar_path):
    """android.support classes an AAR uses but does not contain itself (androidx.core
    legitimately ships a few classes in android.support.v4 packages)."""
    used, defined = set(), set()
    with zipfile.ZipFile(aar_path) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
                    for m in jar.namelist():
                        if m.endswith('.class'):
                            if m.startswith('android/support/'):
                                defined.add(m[:-6])
                            for ref in SUPPORT_REF.findall(jar.read(m)):
                                used.add(ref.decode('ascii', 'replace'))
            elif n.endswith('.xml') and b'android.support.' in z.read(n):
                used.add(n)
    return used - defined


def jetify(aars, work, jetifier_lib, tools_dir):
    """Run Jetifier over the AARs that still point at the support library."""
    todo = []
    for d in aars:
        refs = support_refs(d.path)
        if refs:
            out = os.path.join(work, 'jetified', d.group, '%s-%s.aar' % (d.artifact, d.version))
            todo.append((d, out, len(refs)))
    if not todo:
        return
    if not jetifier_lib or not os.path.isdir(jetifier_lib):
        die('%s use android.support classes but no Jetifier class path was given (--jetifier-lib)' %
            ', '.join(d.key for d, _, _ in todo))
    log('jetifying ' + ', '.join('%s (%d refs)' % (d.key, n) for d, _, n in todo))
    cmd = ['java', '-cp', os.path.join(jetifier_lib, '*'), os.path.join(tools_dir, 'Jetify.java')]
    for d, out, _ in todo:
        if os.path.exists(out):
            os.remove(out)
        cmd += [d.path, out]
    subprocess.check_call(cmd)
    for d, out, _ in todo:
        left = support_refs(out)
        if left:
            log('WARNING: %s still refers to %s' % (d.key, ', '.join(sorted(left)[:5])))
        d.path = out


# --------------------------------------------------------------------------
# 4. resources
# --------------------------------------------------------------------------
ID_TAG = re.compile(r'<id(\s+name="[^"]+")\s*(/>|>\s*</id>)')
ATTR_TAG = re.compile(r'<attr\b[^>]*?/?>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)


def fix_values_xml(text, fw29, dropped):
    """aapt2 accepts things aapt v1 does not; rewrite them."""
    # <id name="x"/>  ->  <item type="id" name="x"/>
    text = ID_TAG.sub(r'<item type="id"\1/>', text)

    def fix_styleable(m):
        sname = re.search(r'name="([^"]+)"', m.group(1)).group(1)

        def fix_attr(a):
            tag = a.group(0)
            nm = re.search(r'name="android:([^"]+)"', tag)
            if not nm:
                return tag
            # a reference to a framework attr may not carry a format for aapt v1
            tag = re.sub(r'\s+format="[^"]*"', '', tag)
            if fw29 is not None and nm.group(1) not in fw29:
                dropped.setdefault(sname, set()).add(nm.group(1))
                return '<!-- dropped for aapt v1: android:%s -->' % nm.group(1)
            return tag
        return m.group(1) + ATTR_TAG.sub(fix_attr, m.group(2)) + m.group(3)
    return STYLEABLE.sub(fix_styleable, text)


def copy_res(src, dst, fw29, dropped):
    for dp, _, files in os.walk(src):
        rel = os.path.relpath(dp, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        values = rel.split(os.sep)[0].split('-')[0] == 'values'
        for f in files:
            s, t = os.path.join(dp, f), os.path.join(dst, rel, f)
            if values and f.endswith('.xml'):
                with open(s, encoding='utf-8') as fh:
                    text = fh.read()
                with open(t, 'w', encoding='utf-8') as fh:
                    fh.write(fix_values_xml(text, fw29, dropped))
            else:
                shutil.copyfile(s, t)


def framework29_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_APK], stdout=subprocess.PIPE,
                         stderr=subprocess.DEVNULL, universal_newlines=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))


def read_rtxt(path):
    """R.txt -> ordered list of (javatype, type, name, value-string)."""
    rows = []
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if not line:
            continue
        jtype, rtype, rest = line.split(' ', 2)
        name, value = rest.split(' ', 1)
        rows.append([jtype, rtype, name, value])
    return rows


def reinsert_dropped(rows, dropped, fw_ids):
    """Put framework attrs that aapt v1 could not see back into styleables."""
    if not dropped:
        return rows
    by_name = {(r[1], r[2]): r for r in rows}
    out = list(rows)
    for sname, attrs in sorted(dropped.items()):
        arr = by_name.get(('styleable', sname))
        if arr is None:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', arr[3])]
        idx_rows = {}
        for r in rows:
            if r[0] == 'int' and r[1] == 'styleable' and r[2].startswith(sname + '_'):
                idx_rows[int(r[3])] = r
        entries = [(i, idx_rows.get(n)) for n, i in enumerate(ids)]
        for a in sorted(attrs):
            if a not in fw_ids:
                log('WARNING: no id known for android:%s (styleable %s)' % (a, sname))
                continue
            entries.append((fw_ids[a], ['int', 'styleable', '%s_android_%s' % (sname, a), '0']))
        entries.sort(key=lambda e: e[0] & 0xffffffff)
        arr[3] = '{ ' + ', '.join('0x%08x' % (e[0] & 0xffffffff) for e in entries) + ' }'
        for n, (_, r) in enumerate(entries):
            if r is not None:
                r[3] = str(n)
                if r not in out:
                    out.append(r)
    return out


def write_r_java(gen_dir, package, rows, only=None):
    types = {}
    for jtype, rtype, name, value in rows:
        if only is not None and (rtype, name) not in only:
            continue
        types.setdefault(rtype, []).append((jtype, name, value))
    d = os.path.join(gen_dir, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    lines = ['/* Generated by tools/android_prep.py from aapt R.txt. Do not edit. */',
             'package %s;' % package, '', 'public final class R {']
    for rtype in sorted(types):
        lines.append('  public static final class %s {' % rtype)
        for jtype, name, value in types[rtype]:
            if jtype == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--deps', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', action='append', default=[])
    ap.add_argument('--assets')
    ap.add_argument('--app-packages', default='', help='comma/colon separated extra app packages')
    ap.add_argument('--work', required=True)
    ap.add_argument('--gen', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--test-classes', required=True)
    ap.add_argument('--jetifier-lib', help='folder with jetifier-processor and its dependencies')
    args = ap.parse_args()

    deps = read_deps(args.deps)
    if not deps:
        die('no dependencies read from ' + args.deps)
    work = os.path.abspath(args.work)
    os.makedirs(work, exist_ok=True)
    listing = os.path.join(work, 'unpacked.txt')

    # remove what an earlier run unpacked (versions may have changed)
    if os.path.isfile(listing):
        for f in open(listing).read().split('\n'):
            if f and os.path.isfile(f):
                os.remove(f)
    written = []

    aars = [d for d in deps if d.type == 'aar']
    log('%d AARs, %d other dependencies' % (len(aars), len(deps) - len(aars)))
    jetify(aars, work, args.jetifier_lib, os.path.dirname(os.path.abspath(__file__)))
    fw29 = framework29_attrs()
    fw_ids = framework_attr_ids(deps)
    libs = []
    for d in aars:
        info = explode_aar(d, work)
        dest = args.classes if d.scope in CLASS_SCOPES else args.test_classes
        for data in info['jars']:
            unpack_jar_bytes(data, dest, written)
        info['dep'] = d
        libs.append(info)
    with open(listing, 'w') as f:
        f.write('\n'.join(written))

    # resources: app first (highest priority), then libraries in resolution order
    res_root = os.path.join(work, 'res')
    shutil.rmtree(res_root, ignore_errors=True)
    dropped = {}
    s_args = []
    for r in args.res:
        if os.path.isdir(r):
            s_args += ['-S', r]
    for info in libs:
        if info['has_res'] and info['dep'].scope not in ('test',):
            dst = os.path.join(res_root, info['dep'].group, info['dep'].artifact)
            copy_res(os.path.join(info['dir'], 'res'), dst, fw29, dropped)
            s_args += ['-S', dst]
    if dropped:
        log('framework attrs newer than the aapt framework, re-added by id: ' +
            ', '.join('%s.%s' % (k, a) for k, v in sorted(dropped.items()) for a in sorted(v)))
    apk = os.path.join(work, 'resources.ap_')
    symdir = os.path.join(work, 'symbols')
    os.makedirs(symdir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', args.manifest, '-I', FRAMEWORK_APK, '-F', apk, '--output-text-symbols', symdir, '-J', symdir] + s_args
    if args.assets and os.path.isdir(args.assets):
        cmd += ['-A', args.assets]
    for info in libs:
        a = os.path.join(info['dir'], 'assets')
        if os.path.isdir(a) and info['dep'].scope != 'test':
            cmd += ['-A', a]
    log('aapt package (%d resource folders)' % (len(s_args) // 2))
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, universal_newlines=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout)
        die('aapt failed (exit %d): %s' % (p.returncode, ' '.join(cmd)))
    noisy = [l for l in p.stdout.splitlines() if l.strip()]
    if noisy:
        log('aapt said (%d lines, first 5):\n  ' % len(noisy) + '\n  '.join(noisy[:5]))

    rows = read_rtxt(os.path.join(symdir, 'R.txt'))
    rows = reinsert_dropped(rows, dropped, fw_ids)

    shutil.rmtree(args.gen, ignore_errors=True)
    app_pkg = ET.parse(args.manifest).getroot().get('package')
    app_pkgs = [app_pkg] + [x for x in re.split(r'[,:\s]+', args.app_packages) if x and x != app_pkg]
    for pkg in app_pkgs:
        write_r_java(args.gen, pkg, rows)
    have = set((r[1], r[2]) for r in rows)
    done = set(app_pkgs)
    missing = 0
    for info in libs:
        pkg = info['package']
        if not pkg or pkg in done or info['dep'].scope == 'test':
            continue
        if not info['has_res'] and not info['symbols']:
            continue
        done.add(pkg)
        only = info['symbols']
        if only is not None and only - have:
            # symbols of other versions of its dependencies, seen when the AAR was built
            missing += len(only - have)
        write_r_java(args.gen, pkg, rows, only)
    log('R.java for %d packages (%d app), %d symbols (%d library R.txt symbols absent from the table, '
        'left out); resource apk %s' % (len(done), len(app_pkgs), len(rows), missing, apk))


if __name__ == '__main__':
    main()
