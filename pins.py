# Pins the first commit's resource ids: turns each `NAME = VALUE` of the R$*.java files under
# src/main/java into a <public> entry for aapt, for the names that src/main/res defines.
# Usage: python3 pins.py <out public.xml>   (run from the project root by android-res.sh)
import glob, os, re, sys
res = 'src/main/res'
defined = {}
def add(t, n): defined.setdefault(t, set()).add(n)
for f in glob.glob(res + '/*/*'):
    d = os.path.basename(os.path.dirname(f)).split('-')[0]
    text = open(f, errors='ignore').read() if f.endswith('.xml') else ''
    for n in re.findall(r'@\+id/([\w.]+)', text): add('id', n)
    if d != 'values':
        add(d, os.path.basename(f).split('.')[0]); continue
    for tag, n in re.findall(r'<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|declare-styleable)\s[^>]*?name="([^"]+)"', text):
        if tag == 'attr' and n.startswith('android:'): continue
        add({'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag), n)
    for a, b in re.findall(r'<item\s+(?:type="(\w+)"\s+name="([^"]+)"|name="[^"]+"\s+type="\w+")', text):
        if a: add(a, b)
    for b, a in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text): add(a, b)
taken = set()
for f in glob.glob(res + '/values/public*.xml'):
    taken |= set(re.findall(r'<public\s+type="(\w+)"\s+name="([^"]+)"', open(f).read()))
pins = {}
for f in glob.glob('src/main/java/**/R$*.java', recursive=True):
    t = f.split('R$')[1][:-5]
    # `static final int NAME = VALUE;`, or `NAME = VALUE;` in a static block (personinfolibrary)
    for n, v in re.findall(r'(?:static final int |^\s*)(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read(), re.M):
        # attrs and anims get their ids from aapt: the R$attr files disagree on the type byte, and aapt v1 needs
        # attr as the first type (0x7f01, which the anims held); no code uses either number
        if t in ('styleable', 'attr', 'anim'): continue
        name = n.replace('_', '.') if t == 'style' else n
        if name in defined.get(t, ()) and (t, name) not in taken:
            pins[(t, name)] = int(v, 0)
with open(sys.argv[1], 'w') as out:
    out.write('<resources>\n')
    for (t, n), v in sorted(pins.items()):
        if t == 'id': out.write('<item type="id" name="%s"/>\n' % n)
        out.write('<public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
    out.write('</resources>\n')
