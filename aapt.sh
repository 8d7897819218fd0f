# Run by Maven: puts the AARs' classes on the class path and makes R with Debian's aapt.
set -e
cd target
rm -rf aar gen
mkdir -p aar gen classes
res= pkgs=
for f in dependency/*.aar; do
    d=aar/$(basename $f .aar)
    unzip -qo $f -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
    x=$(find $d -path '*/res/*.xml')
    if [ -n "$x" ]; then
        sed -i -e 's/<id name="/<item type="id" name="/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/"@id\//"@+id\//g' $x
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages ${pkgs#:} -F app.ap_
javac -nowarn -d classes $(find gen -name R.java)
