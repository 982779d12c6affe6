#!/usr/bin/env python3
"""Build step (Maven generate-sources): AARs unpacked
(classes onto the class path, res/ for aapt), aapt v1 run into R.java and a resources APK, and the
test_config.properties that Robolectric reads to find them."""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = sys.argv[1]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
M2 = os.path.expanduser('~/.m2/repository')
ANDROID_ALL = os.path.join(M2, 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')


def run(cmd, quiet=False):
    p = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'ResourceType|Package not found for resource|^\s*$')
    for line in (p.stdout + p.stderr).splitlines():
        if not quiet and not noise.search(line):
            print(line)
    if p.returncode and not (cmd[0] == 'unzip' and p.returncode == 11):
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return p.stdout


def aapt_v1_res(src, dst):
    """Copies an AAR's res/, rewriting aapt2-only syntax into what aapt v1 reads."""
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*/*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        for f in files:
            s, t = os.path.join(d, f), os.path.join(dst, os.path.relpath(os.path.join(d, f), src))
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(s, t)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
            x = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], x)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', x)
            x = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', x)
            x = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', x)
            if os.path.basename(d).startswith('layout'):
                x = x.replace('"@id/', '"@+id/')
            open(t, 'w', encoding='utf-8').write(x)


def unpack_aars():
    aars = [a for a in open(os.path.join(T, 'aars.txt')).read().strip().split(os.pathsep) if a]
    classes, packages, res = os.path.join(T, 'classes'), [], []
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(aars):
        out = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(out, '.done')):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            run(['unzip', '-qo', aar, '-d', out + '/raw'])
            for jar in [out + '/raw/classes.jar'] + glob.glob(out + '/raw/libs/*.jar'):
                if os.path.exists(jar):
                    run(['unzip', '-qo', jar, '-d', classes, '-x', 'META-INF/*'], True)
            if os.path.isdir(out + '/raw/res'):
                aapt_v1_res(out + '/raw/res', out + '/res')
            open(os.path.join(out, '.done'), 'w').close()
        manifest = open(out + '/raw/AndroidManifest.xml', encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(out + '/res'):
            res.append(out + '/res')
    return packages, res


def framework_shim():
    """A resource package "android" that declares the public framework resources newer than
    framework-res.apk (API 29) with their real ids, so that current libraries link with aapt v1."""
    apk = os.path.join(T, 'android-shim.apk')
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r'android:(\w+/[\w.]+):', run(['aapt', 'dump', 'resources', FRAMEWORK], True)))
    kinds = {'attr': '<attr name="%s"/>', 'color': '<color name="%s">#ff000000</color>',
             'dimen': '<dimen name="%s">0dp</dimen>', 'string': '<string name="%s">-</string>',
             'integer': '<integer name="%s">0</integer>', 'bool': '<bool name="%s">false</bool>',
             'id': '<item type="id" name="%s"/>', 'drawable': '<drawable name="%s">#00000000</drawable>'}
    values, public = [], []
    for kind, form in kinds.items():
        text = run(['javap', '-constants', '-classpath', ANDROID_ALL, 'android.R$' + kind], True)
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', text):
            if kind + '/' + name not in have:
                values.append(form % name)
                public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value) & 0xffffffff))
    d = os.path.join(T, 'android-shim')
    os.makedirs(d + '/res/values', exist_ok=True)
    open(d + '/AndroidManifest.xml', 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(d + '/res/values/values.xml', 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(values))
    open(d + '/res/values/public.xml', 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    run(['aapt', 'package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res', '-F', apk])
    return apk


def main():
    packages, res = unpack_aars()
    gen, apk = os.path.join(T, 'generated-sources/r'), os.path.join(T, 'resources.ap_')
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-I', framework_shim(), '-J', gen, '-F', apk, '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
    run(cmd)
    conf = os.path.join(T, 'test-config/com/android/tools')
    os.makedirs(conf, exist_ok=True)
    open(conf + '/test_config.properties', 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
        'android_custom_package=com.velvirel.image_compressor\n' % (manifest, apk, assets))


main()
