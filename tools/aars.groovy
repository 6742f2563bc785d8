// Puts Android libraries (AARs) on Maven's class paths and builds the resources, as the Android
// build would: resolves the closure of every AAR dependency (the highest version of each library
// wins), unpacks each AAR, adds its classes.jar and libs/*.jar with compile or test scope, then runs
// Debian's aapt over the app's and the libraries' resources to make R and target/resources.ap_,
// and writes the test_config.properties through which Robolectric finds them.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)

// Libraries that Maven resolved itself for main code are left to it.
def known = project.artifacts.findAll { it.type != 'aar' && it.scope != 'test' }
        .collect { "$it.groupId:$it.artifactId".toString() } as Set
def best = [:], main = [] as Set, seen = [] as Set
def queue = project.artifacts.findAll { it.type == 'aar' }
        .collect { [it.groupId, it.artifactId, it.version, it.scope != 'test'] }
while (queue) {
    def (g, a, v, isMain) = queue.remove(0)
    def key = "$g:$a".toString()
    if (key in known || !seen.add("$key:$v:$isMain")) continue
    if (isMain) main << key
    if (best[key] && new ComparableVersion(best[key]) > new ComparableVersion(v)) continue
    best[key] = v
    def descriptor = system.readArtifactDescriptor(session.repositorySession,
            new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
    descriptor.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }.each {
        def d = it.artifact
        queue << [d.groupId, d.artifactId, d.version.replaceAll(/[\[\]()]/, '').split(',')[0], isMain]
    }
}

def resolve = { g, a, v, ext ->
    try {
        system.resolveArtifact(session.repositorySession,
                new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (ignored) { null }
}
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
handler.language = 'java'
// What Maven resolved as an AAR, or for tests alone, gives way to the Android closure's own.
def artifacts = new LinkedHashSet(project.resolvedArtifacts.findAll { !("$it.groupId:$it.artifactId".toString() in best) })
def resDirs = [], packages = []
best.each { key, v ->
    def (g, a) = key.split(':')
    def jars = []
    def aar = resolve(g, a, v, 'aar')
    if (aar) {
        def dir = new File(target, "aars/$key".replace(':', '/'))
        if (!dir.exists()) new ZipFile(aar).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { entry ->
                def file = new File(dir, entry.name)
                file.parentFile.mkdirs()
                file.bytes = zip.getInputStream(entry).bytes
            }
        }
        jars = ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: [])).findAll { it.exists() }
        def res = new File(dir, 'res')
        if (res.list() && new File(dir, 'R.txt').size()) {
            resDirs << res
            packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        }
    } else {
        def jar = resolve(g, a, v, 'jar')
        if (jar) jars = [jar]
    }
    jars.eachWithIndex { jar, i ->
        def artifact = new org.apache.maven.artifact.DefaultArtifact(g, a, v, key in main ? 'compile' : 'test',
                'jar', i ? "lib$i" : null, handler)
        artifact.file = jar
        artifacts << artifact
    }
}
project.resolvedArtifacts = artifacts

// aapt v1 links against API 29: it reads no <id name=""/> and no attribute or resource that came
// later, so the unpacked copies use <item type="id"/> and leave those out (the default applies).
def later = /android:lStar|android:clipToOutline|@android:\w+\/system_/
resDirs.each { res ->
    res.eachFileRecurse { file ->
        if (!file.name.endsWith('.xml')) return
        def text = file.text.replaceAll(/<id name=/, '<item type="id" name=')
        text = file.parentFile.name.startsWith('values')
                ? text.replaceAll(/<(\w+)\b[^<>]*(?:\/>|>[^<]*<\/\1>)/) { it[0] =~ later ? '' : it[0] }
                : text.replaceAll(/\s[\w:]+="[^"]*"/) { it =~ later ? '' : it }
        if (text != file.text) file.text = text
    }
}
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
rDir.mkdirs()
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
        '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', "$project.basedir/src/main/res"] +
        resDirs.collectMany { ['-S', it.path] } +
        ['--extra-packages', packages.join(':'), '-J', rDir.path, '-F', apk.path]
def process = command.execute()
process.consumeProcessOutput(System.out, System.err)
if (process.waitFor()) throw new IllegalStateException("aapt failed: ${command.join(' ')}")
project.addCompileSourceRoot(rDir.path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=$manifest.path\nandroid_resource_apk=$apk.path\n" +
        "android_custom_package=com.dorrivio.dorrivio_mobile\n"
log.info("AAR closure: ${best.size()} libraries, ${resDirs.size()} with resources")
