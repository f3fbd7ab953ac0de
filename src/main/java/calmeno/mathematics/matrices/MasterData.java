/*
 * Holds the app's course content as static data: three arrays of topic titles, one per category,
 * three arrays of encrypted lessons, and one encrypted page head. Every method builds and returns
 * a new array or string on each call, so nothing is shared or cached and a caller may change a
 * returned array freely. The titles are what the topic lists and the reader's title bar show. The
 * lessons and the head only become readable HTML after MainActivity2.decrypt opens them.
 */
package calmeno.mathematics.matrices;

// The topics of each category, and their lessons: each lesson (and the page head put before
// every lesson) is kept encrypted, as MainActivity2.decrypt opens it.
public class MasterData {

    /**
     * Titles of the first category ("Matrices and Determinants" in App.CATEGORIES).
     * MainActivityTest expects the list for the first home tile to show exactly these, in this
     * order, and the reader's title bar to show the one tapped.
     */
    public static String[] dataArrOne() {
        return new String[]{
                "Introduction to Matrices",
                "Matrix Operations",
                "Determinants"
        };
    }

    /**
     * Titles of the second category, "Applications of Matrices". The tests show these topics as
     * locked behind the purchase popup until the product "matrices_inapp_4" is owned.
     */
    public static String[] dataArrTwo() {
        return new String[]{
                "Solving Linear Equations",
                "Geometric Transformations",
                "Area of a Triangle"
        };
    }

    /**
     * Titles of the third category, "Problems in Matrices". Like the second category, these stay
     * locked until the product is bought.
     */
    public static String[] dataArrThree() {
        return new String[]{
                "Problem: Product of Two Matrices",
                "Problem: Determinant of a 3 × 3 Matrix",
                "Problem: Inverse of a 2 × 2 Matrix"
        };
    }

    /**
     * Encrypted lessons of the first category, one entry for each title in dataArrOne. The reader
     * is opened with a category and a position (the string extra "pos"), and MainActivity2Test
     * opens every title position of every category. Adding or removing a topic therefore means
     * changing the title array and this array together, so that their lengths and order keep
     * matching.
     */
    public static String[] getListOne() {
        return new String[]{
                "qTgxFb4dXh5xh1wi94dFM5ogy41zKWExPvlG90+rT245TimI2mpvbm7HSySinhevFIiwmw19Tlfy9Q69sbzoKVLW/uUzl4mtiWuKnwydbSP7owHpk9CYUW4hbnJO8H/eFuLITakxHUrvMVAtdsdXIo5q8ifzkfQ69lmvpXNim4pFTM5Aez2Ze9a4SvAhP0zQaaBTmJx25/R7DYJ6OIzEoaej/rg37Dpu0eEvc6UJdv2It6AAG32o1tmhGo07Pjce+uwJQQ1eZJpovppTvIS6FXSH23P6ZgZKXGZY2C49E4zPG7lGtWfWB162XR36ZLFU720sLvZ4ZpPbiOdPJG507Rw3qa7+JoMPoaxb7j8iM8DLr56EXvghln7KWCZPgECyVE2s50wV6G+VINU/xXtDHciV2XCY5Dhcrl72ha8q5oCz/eX13RzSnF5w3IjJEIFwCWQNklOoluoshrV9liheP6U3eVeFxgpHf4Jm9Ij0KA+q2Qeai5LoC9SL5YplDX1cSuwo9zCCpfD5M4RM4hzenYnHetoGSYemBsMOe/9GT3TxIW+25g0SvCDqCKPFpSaSG+9EC9qUXHyhjMYEiqeiAiQA2jTSpK9qvF2kqnxjw2sIEL3YrnHw9F0QwxI2flyJU18NgknyvV5roMWeSOfONY8TvwipCxGqb825wW27UmpNtoM+2Llm/EBJ1W39G/Q4JHdXGPTNWk1xxt52s8mnzc2N5qN6ZovwE5SehwVj43ZU3Hpkoj4hYJSLGMlXVbWIO03MYQuaxu5QTA+NQDkG75EEsf2xtQbAWo6DQ/++XmE=",
                "WviORgW5VJIoZg4Wy23yZrIZoevGtL/9oGoeflM9pXTi/IcQVzTeZNElnUfwvm0To8761atvehqu+OZWyij5qihum2ltBj9LDlOjoo4nbYFsEbWdSlxDmBkWEqTiy7lkL9xwW1SoyWTWXGqlWCBwxDW2XDQYfos1quQj9/CnF1WEZdsAZM+M/AiKRYbkLFYWRfXPfpiA33bCavYm9MfNDWejrt8CBBTHl3Fb28NTKH7m1DD7IUob3mdaY+CyCHXabkLzJ9z20QdizyI7s4Vu8RX3I6OpwpEKs5/+VvXU71Sxty8lguvXCzb1+ZEj9J/5QuzmuK9Jd7sh2yqhYTxF7HsSY3F5AyRUSV9E7WIrst3m3skREHNvuoB2ZOdjjXecJdN002KCmUeKFWk/A4UKr0HHap/qiwOe36VXHOeoF4EFthEsF5r5yrlPfPyQDxeEuCv6eNCMvVE68OwjNqSEwy1jWu86h1oKkZ5Xzx2PdkboCOveXeWa8Hwn4jNynZPnT7Nyz4EIH3p2ul3VMb45UWiEoBd1DRex9L5OYHGnL47G0eWzXPpJ4UpEwP2qhy/Vs7kIZI5BxEF5y1OxO/PVht77BH+cG+fK6mx6mb36cbP1rSRfKNssiEW4yAFSLEK1chm6wbNg+GVO1aAV/f/69w==",
                "j/O2Q8j7IHoc0RLsfXlNKXXGn3HOT43qTFZQ0WnIXwUFb4YGNfKQ8Cy2v0nF59NH7hKctoBEDpShVxDyzTvtFFeqHpzrldL5BO6VOoD8X37RM9qm2Wkz5UGooewKagcer5mDMOeT5UXBQcFOf0SIMBxbUqqKgxGZvGzeQhic/ZGO1aFodijAxteO1a8y/mv7UvLBroXTuRXBnVmljpnV5KwZZSy7IKYKtMgj0MNXzzWsw1zby5fDJosYQLUmpgxNUUyVRFgL2aIpmIVeTTBMY0R85UgVyIIZK5q92k0Hz9kkrZ8K5x1SR1GXpBhjeU8679owfMrErm2K+6j2VxmiVIfrQ/KCjG3Kjn7eDVl7K05iGn/snRHA/4AZtAAOTPikgIO7VC4OnAxtnkymHxKGzqCcvuZHvpiJuo4iBvuX1/Sc5t/isupYwM8qSmQQUYeT29Wv5eoiK0S9x0z7gDVxYxuFAaYz0a4Y9o81Wfmm15VYE+9bf22p1gFx8FrjVdqf3iKVwLE906osgnf9KGLt/hMPmuZE1tlQB0nIh5PEnLyS62Kjye/9P/Bk++PMjOhpyOKVgai+nLGPU6emlv/4Wf7ikXEAnHJ4KjEVXg6Nb9uGy583U5GvlgwwQ0CDjgaqP6BBfJ02JBMzWlzrFjQYDuvrHCrkT+6dKOv/Wu0PZG9TzirFCwk+ejwfUHa2lg1wdxKWuMwB+CSAyauHTbbUmiDb8/8PnEt7CffULHbrrvVuJFz99wHkhpsJHILg0ZknK5s8lj8+9qexbw0DaF1UmYHJ/wGeIDR8NuNGnlG2LGk="
        };
    }

    /**
     * Encrypted lessons for the titles of dataArrTwo, kept one-to-one with those titles in the
     * same way as getListOne.
     */
    public static String[] getListTwo() {
        return new String[]{
                "CYJ96xqkz0lizNsO3Allu0eSQfWBUXyjFpkPuXEzWlYbtYEjgaUc9qu2tXWN4QzZ5xuIQou3lIenGNxARvKu4uAyY2ushF02H4imtanLAnOV/AyIw2/Gixk6nLdyv95R8P8QofWKSjGxEx3GRvUQuFV8klIP0l12PRw/fuZGobxgMBeO9FK++VX98R5Rx9or1MD3+PY11jpyZpuQr1fAoEwJp8YSkiW7l1DgVw+ThAGPIiqmevDPAZFtSRFKVTKX5Jo5j82XF3GsQTZF3Br8kDnAPGEGmxZfpdyRAxZPI/Sveyo8hNT7JseQG15+ZPyctD4x0c/P9VqrgX/vuFAHmPTWA85AUktBphr8GwJfEfC4ClTXkMkcKdVLzEhcn3rENsQndpHDoOZmLbCMwjD3qVMt92VQjcDoh77LzAoXGxa9PiCGY93ihT8a2aiKpvq694GbfiQC8Q8JahyI1RfnSgQBrScNpQ74oDakYMvT5D4qEwZxx8junU//t2ES8KLTaBid+fcEzGKbIBHZBq9UgoMdjGfJtTniwm/CeZStujDfuE6GbteCYd8Rl1iUO9a27t6S2foTEKsxBBXYs4b5NIj+B1IQYgKZ1fSEvZFEcV8=",
                "7Kimevuzw9A0kmtoVCO0dROwwEVuERxsgmH0ZyWRuUZREli1Fd13rOHJZsfGJ55f1OWvdsXnveosChuTcI+XSL01zShrdRsfbf6NUoOcSvVJ+I1s5Y985jssyF3hsfeJpw0iHl0Kw/Kj+Vb6TXZ1t+Yiu0XloRQOqIcdj1kwpbYMOQl9DDqW2J46c1QH8AGeVoAOJ9z3CoctLiodxPUCA/2FQxv6m8gRMfGPQelfShAoh4mtPJONY/P9NRNTaWMhu0KgH1ywRIBi8o0jpo5RQQ2jFE47kW0MCk0aHjZuu1VrnDfE2MVaozFZTLcVo00MuzbcaE3W8zWmW125qpo6ymJwA04Ti+vgLhrKOb3l3F2phIwNg5XBVieuI/j19D7fOVM0EXRod/eDdUVn1qznYbr5Z854D4LQKvrmZM0tv92Iwv6OviIE4XiyOAaWjEBtP/FE2Ot6aGP+WI8X3sV0VsshnW+diXS2QUbTQcU/sXplziPh/NC4S1v2WZpu97l0dq6qly1oPSm5PJNtmxl3lkUiDxOD5oU6QKoj8y3eChWtvcLnK/sxoYTGv2deOCu0dbaWWhLzP1FG1op7wxd9RVeTOpfXDpaCyYBgEBn+r+0ol7AmuO+48MHeJHggkxKfQqqoCYAlg7AlyA1k/m7FiQ==",
                "GPbcMz4Dz75Ad6IoqDkGkmNpuJa4V8FfeOIp0MGfmNIwmXVYBPpwV7gOEQ0APZATxj6OR3H+3ozspayixxGm44Kr2v08yFnMie5onFDO3b8Nzx67rLR9TY0KMkOxbxaP73suS3RevzJ2jVeBSLBS+7iLi5/pHDEkIDkDSsajq43N31KZ8UuA+UPZaCF6ApFr0CNdL1z7tk5T2pf5VKvBAgs9ef50C3ZSqTCbeg614V3YZYeTrZL6RG18UiMEI80KwThEf/LhYDvOGpF/8OPzLWOT/Q2i3KUfP6gd/u0lCtRGOHElM8f/n8oFUTiugcYhMh8h1usOl8j1KBYoVKJ6FF/KiDxW9eNwVnzoGfau46W5qXiDqRI1LFRWMJtRHuSMaeduczHBPb0s4ZQyPJr3FZXZ9LXMgE7S19+VeR/qMP0CQgdgp6ZgpIkFFxivV38SB1nmjCVkwXRgIQmq7AyzA/Ocu92RdqPd63qzd5dVbCW4aUOH5qhyEeAQfh5zcGWnmsjUhxhnfYUuY7cv1zi2VBHTFd3J+qYHRh6kWVTWQT9xmowijSKZGQaTGJseqT6oRknMoLI8Y8AHPEBhKXzKsWfF1WegwwFHa3iuuutdB9o="
        };
    }

    /**
     * Encrypted lessons for the titles of dataArrThree, kept one-to-one with those titles in the
     * same way as getListOne.
     */
    public static String[] getListThree() {
        return new String[]{
                "arZnF/idYSLKQApnK7bglQteGE1JWmR6T3mUCJokJi56bEagwyejDYmnfmIfbHjSFd6ipGIJ4gvKuOJcu8x5pZVRGbbZCx6ufPSQxS0tZiXE0JAdznV1N8hrTQqmIO267LryyNbtgffjGru+G+uWSgFw2rNdXfXcXPI5XN4ZVPp7ZfjBEW2E96izsbKN1kqpgPnGM9r6QoZ+idp1b49Pv6x3Ej6ULNJ2J24V7MR6qD9CKTxavv+Kx0DARKmZutotKKmvdv99B+cnd4nDrVTLSs8rddioNmE2o+kC3DRUj5gd0J1ca/tX9erd5MhVEPn/yCUyZ9OfYHkVIikAy+9TAyD+z5RDvEcda9VzTBxK/e3dhOVza/XrCKcVzs6AxPip3WCnxhynw1RIrzPHi50CM9h15ptb0cdKHYQI1LEGnoBciyFbI2VkRTOK/mD7V13L0Z/KYuKK8QWteuoEl4kf04yUEsAu/aQGrsDuujSv2rOC+b0j0VFNKHXOp1blxgpFC5DXgodvtXk41KirecML+SZ4CiwhwEJYfKbpU6Eb17A=",
                "+bRLSrzxmc1rQkxBjzAV8eONEP/eAdYGDHgYHGFeeQ8l3z8rGWYM5TLtNFLRNOtK/9BEmU9paVJGoI55P5eUIPkqbtdGYR42QFJn7seQjvxMY4gaYYMmWkqLS1m114Enx1tfZdj3lGHbJffCQpBHmB+U37Ktjgbi1iYFRC9vQHkwfK7nO3M6sc0xeZZI5rnBZ6rHyN6jvFOIzKl5lnIQzp9TmRU3qDBopy0dPpVzI/9lArIJFMC7efrSLphAPJR5s/0jlOdAcLcEHAOr1Ieif2h1soMAp35jk1MWT06dTPlEkO+W0z1qXf4ihN3cnarvakxIVzgXuab6cXHc+dFHQnFAahDacaDdnicUdqPSUG4I+EfrKVwW2gYpibPIX4vI",
                "svlfvo2M64kYhusm+w5+CEtmyy3H1GSvdQNnbD3Jxdq5YTOcGb9xEdhMx+8a7oUFwc2totNSzuNtw3smcktACnYNr6p8qSWmfmVNE45lZNnJaraJ751iF1MthkPcOnQi0Hq7cp3aDpn9sRe47+eoSrtrr/WbSdgnWgGDm+BrURUQkfnGIPBxtxyKgKirEfvp1nFyMQV6n08NvruQ5riKmZWy5Jq9J82HXLpTHDiHv5Rjux2+9KVUWur/lEGxVNHjKzOUofhIW3EtiFkdO1bqy0hCNqTVEMSzKkaQB72HKudlHJTj1/qHEs7aOIQY5vXd6TgalWa3jHtx/J9uoe/fpMD9EgR9tdsde4vNyeroeINCDvNnA2Onl+aiKr4rCTwG0LflGFl/imacDWTGbOuZwFkGbdaYSmL4yeIfkQX3aDTphEcD5lygBDPfHlGayyueFgbK2TVmtzF48Tc5CFzwEuvGAzcV64X8PMGFYJBQmQyI0ZdIHXfiJoqUG3yUgLFxrV9yAtMK9bNPNwcCHllHh55a2G2VrnS89rOTKE7h2stlUMwv111eOceNLn5fsNvh"
        };
    }

    /**
     * The one encrypted head shared by every lesson. Once opened, it is put before the lesson's
     * own text. MainActivity2Test checks that the page loaded into the WebView starts with
     * "<!DOCTYPE html>" and that its "<body>" comes before the lesson's "<h2>" title, so the head
     * must open the document and the body.
     */
    public static String headData1() {
        return "H0CG2SrUU9PgsyNPzDeILly129qR6UuU3Vin/dDpfuqiCCBaRaSJU1PvGu312jMnuY5a97GY3gAYlLpv89mX/mERdxQBqvQJRI1Bx3GAa+xUkqqtyktc+kUQ5AyEWp41h0bflnpuJStioxuwxlmRueEVGFqbBVRkztxYNaqD6ZNJpmz+HFkSoXRG+mB920NiyNrB4++3f8ZRjgcCXe2nvnYJdaH+UV6B3iKmjjEadJ5Lak9S7bRBwny8Ifh8b0uyAtDN+nf07o6ihPGF/soFaA==";
    }
}
