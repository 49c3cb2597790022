/*
 * Parses a section of 4-byte program entries. For each nonzero program number, it registers a PES
 * reader in the owner's map under the entry's 13-bit PID and counts each new reader.
 */
package unnamed;

import java.util.Objects;

public final class PmtSectionReader implements SectionHandler {

    public final BitArray sectionScratch;
    public final SectionContext owner;

    public PmtSectionReader(SectionContext owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        sectionScratch = new BitArray(new byte[4], 4);
    }

    @Override
    public final void init(TsPacket tsPacket, Output output, OutputSettings timestamp) {
    }

    @Override
    public final void consume(ByteReader sectionData) {
        BitArray scratch = sectionScratch;
        // The section is ignored unless byte one is 0 and byte two has its top bit set; && skips
        // reading byte two when byte one fails.
        if (sectionData.readUnsignedByte() == 0 && ((sectionData.readUnsignedByte() & 128) != 0)) {
            sectionData.skipBytes(6);
            int programCount = sectionData.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                sectionData.readBytes(scratch, 4);
                // For example, entry 00 01 E1 00 gives program 1, three bits skipped, and PID
                // 0x100 = 256.
                int programNumber = scratch.readBits(16);
                scratch.skipBits(3);
                if (programNumber == 0) {
                    scratch.skipBits(13);
                } else {
                    int pid = scratch.readBits(13);
                    // An existing reader for the PID is kept and the count is not raised, so a
                    // repeated section adds nothing.
                    if (SectionContext.getReaders(owner).get(pid) == null) {
                        PesReader stdInputReader = new PesReader(new PesPayloadReader(owner, pid));
                        SectionContext.getReaders(owner).put(pid, stdInputReader);
                        int totalPrograms = SectionContext.getProgramCount(owner);
                        SectionContext.setProgramCount(owner, totalPrograms + 1);
                    }
                }
            }
            // Whatever reader sits under key 0 is then removed.
            SectionContext.getReaders(owner).remove(0);
        }
    }
}
