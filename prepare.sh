#!/bin/bash
# Unpacks the AAR dependencies and makes R classes with aapt.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
pkgs=""
resdirs=""
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  rm -rf $d; mkdir -p $d; (cd $d && jar xf ../../../$f)
  if [ -f $d/classes.jar ]; then (cd $T/classes && jar xf ../../$d/classes.jar); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then resdirs="$resdirs -S $d/res"; pkgs="$pkgs:$p"; fi
done
# keep the Kotlin module files (Kotlin finds the libraries' top-level functions through them), drop the rest
find $T/classes/META-INF -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
# Debian's aapt links against Android 14's framework resources, taken from Robolectric's android-all 14 jar:
# Debian's own framework-res (API 29) lacks attributes such as android:lStar that AndroidX core 1.7+ names.
(cd $T/fw && jar xf android-all-14.jar resources.arsc AndroidManifest.xml && rm -f framework.apk && jar cf0M framework.apk resources.arsc AndroidManifest.xml)
# aapt (v1) takes a format on an android: attribute inside a styleable as a second definition
sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' $T/aar/*/res/values/values.xml
sed -i -E 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' $T/aar/*/res/values/values.xml
# aapt (v1) wants @+id where a layout names an id before it is declared
sed -i -E 's|"@id/|"@+id/|g' $T/aar/*/res/layout*/*.xml
# aapt (v1) knows no <macro>: put each macro's value in place of its @macro/ references
python3 - $T/aar/*/res <<'PY'
import glob, re, sys
for res in sys.argv[1:]:
    values = res + '/values/values.xml'
    try: text = open(values).read()
    except OSError: continue
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if not macros: continue
    for f in glob.glob(res + '/**/*.xml', recursive=True):
        t = open(f).read()
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        while '@macro/' in n: n = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], n)
        if n != t: open(f, 'w').write(n)
PY
# assets: the app's own (src/main/assets) and the libraries' (libphonenumber's metadata...), packed into the apk
rm -rf $T/assets && mkdir -p $T/assets
for a in $T/aar/*/assets src/main/assets; do [ -d "$a" ] && cp -r "$a"/. $T/assets/; done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $resdirs \
  --extra-packages ${pkgs#:} -I $T/fw/framework.apk -A $T/assets -F $T/resources.ap_
